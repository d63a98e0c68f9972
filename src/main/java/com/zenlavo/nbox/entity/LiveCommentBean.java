package com.zenlavo.nbox.entity;

/**
 * Reply of addLive; no caller reads a field.
 */
public class LiveCommentBean {
}
