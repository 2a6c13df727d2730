/*
 * Stand-in (sign-in): gives the signed-in reader's hashed contact id, which the game screen takes;
 * the account chain is not in the build, so no reader is signed in and there is no id.
 */
package app.feedback2

class MultiRoleHandler
