/*
 * Mutable play-position payload; as a data class, equality compares position.
 */
package com.zenlavo.nbox.event

data class LookPlayPositionEvent(var position:Int){

}
