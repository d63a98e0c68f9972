/*
 * An empty public class that declares no fields or methods and holds nothing.
 */
package com.zenlavo.nbox;

public class DataBindingInfo {
}
