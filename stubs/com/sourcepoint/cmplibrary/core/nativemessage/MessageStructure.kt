/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): a natively drawn
 * message's content; the stand-in draws none, so none is ever made.
 */
package com.sourcepoint.cmplibrary.core.nativemessage

class MessageStructure
