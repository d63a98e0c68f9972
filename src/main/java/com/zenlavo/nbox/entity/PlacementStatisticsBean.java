package com.zenlavo.nbox.entity;

/**
 * Reply of placementStatistics; no caller reads a field.
 */
public class PlacementStatisticsBean {
}
