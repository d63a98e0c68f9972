package com.zenlavo.nbox.event

/**
 * The placement whose file the auto upload (FolderAsyncTask) is about to handle.
 */
class PlacementChangedEvent(val placementId: String)
