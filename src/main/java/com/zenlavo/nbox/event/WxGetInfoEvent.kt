/*
 * Holds a mutable code string; equality is by reference, not value.
 */
package com.zenlavo.nbox.event

class WxGetInfoEvent(var code: String){

}
