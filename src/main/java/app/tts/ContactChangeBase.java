/*
 * Abstract layer over ContactChange that adds no members of its own.
 */
package app.tts;

public abstract class ContactChangeBase extends ContactChange {

}
