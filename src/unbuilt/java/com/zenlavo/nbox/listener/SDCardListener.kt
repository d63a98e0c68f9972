package com.zenlavo.nbox.listener

//header TF/SD card register at phone listener
interface SDCardListener
