/*
 * Stand-in (sign-in): the game screen's getHashedContactIdUseCase, the signed-in reader's hashed
 * contact id. The first commit's work for it stands only in the R8 merge app.delegates.MultiplexedDelegate
 * (its kind 23: the account's contactId, hashed), which is out; the game screen never asks for the id.
 */
package app.feedback2

class MultiRoleHandler
