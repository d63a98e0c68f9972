/*
 * An empty marker class; its type is the only information it carries.
 */
package com.zenlavo.nbox.event

class UploadEvent
