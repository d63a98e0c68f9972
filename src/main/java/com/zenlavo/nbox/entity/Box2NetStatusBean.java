package com.zenlavo.nbox.entity;

/**
 * Reply of the NBox 2 status request (getBox2Status); no caller reads a field.
 */
public class Box2NetStatusBean {
}
