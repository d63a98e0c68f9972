package com.zenlavo.nbox.entity

/**
 * Posted on the EventBus when the auto-upload scan has finished.
 */
class AutoUploadEvent
