/*
 * An empty marker class with no fields; only its type conveys meaning.
 */
package com.zenlavo.nbox.event

class UserInfoEvent
