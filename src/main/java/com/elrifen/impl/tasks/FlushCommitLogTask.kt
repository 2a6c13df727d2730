/*
 * Batches pending profile changes into one server request that begins with a profile command.
 * scheduleCommitLogFlush extends a 60-second window and, while no job is set, launches a coroutine
 * that calls flush every 5 seconds. The loop stops when the window passes, when the client can no
 * longer send requests, or when an exception escapes. flush has getFlushCommands merge the commit
 * log into the request log and translate it into commands, sends them, clears the request log with
 * the outcome, and reloads the profile when the profile response reports a newly stored profile
 * id. scheduleCommitLogFlush and getFlushCommands lock the same task instance.
 */
package com.elrifen.impl.tasks

import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.ElriFenException
import com.elrifen.impl.CacheImpl
import com.elrifen.impl.CommitLogImpl
import com.elrifen.impl.ProfileIdManager
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.connection.Connector
import com.elrifen.impl.connection.ConnectorCommands
import com.elrifen.impl.connection.NotSupportedAPIException
import com.elrifen.impl.connection.RequestCommand
import com.elrifen.impl.connection.ResponseHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FlushCommitLogTask {

    private val logger = Logger.getInstance("BC_CLIENT")

    /**
     * Milliseconds a flush loop keeps running after the most recent schedule call.
     */
    private val flushWindow = 60000L
    private val pollInterval = 5000L
    /**
     * Epoch milliseconds. Each schedule call pushes it forward, so a running loop lives on without
     * a second job.
     */
    private var deadline: Long = 0

    internal var job: Job? = null

    @Synchronized
    fun scheduleCommitLogFlush(
        elriFenClient: ElriFenClientImpl,
        scope: CoroutineScope,
        connector: Connector,
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl,
        configuration: ElriFenConfiguration,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ) {
        // If it's not set (initially) or if a new order is received, reset the deadline.
        deadline = System.currentTimeMillis() + flushWindow
        // Only one loop is launched at a time. runFlush sets job back to null when it ends, so the
        // next schedule call can launch a new one.
        if (job == null) {
            job = scope.launch {
                runFlush(
                    elriFenClient,
                    connector,
                    requestLog,
                    commitLog,
                    configuration,
                    profileIdManager,
                    cache
                )
            }
        }
    }

    private suspend fun runFlush(
        elriFenClient: ElriFenClientImpl,
        connector: Connector,
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl,
        configuration: ElriFenConfiguration,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ) {
        // Example: scheduled at t=0 and again at t=30s, the deadline becomes 90s, and the loop
        // flushes at about 5s, 10s and so on until the check after 90s breaks it. Both checks come
        // before the delay, so the flush that follows the last delay can run slightly past the
        // deadline.
        while (true) {
            if (System.currentTimeMillis() >= deadline) {
                break
            } else if (!elriFenClient.canSendRequests()) {
                break
            }
            try {
                delay(pollInterval)
                flush(
                    elriFenClient,
                    connector,
                    requestLog,
                    commitLog,
                    configuration,
                    profileIdManager,
                    cache
                )
            } catch (e: Exception) {
                // Any exception escaping delay or flush, coroutine cancellation included, ends the
                // loop. job is still reset below.
                logger.error("Unable to flush commitlog: ", e)
                break
            }
        }
        job = null
    }

    internal fun flush(
        elriFenClient: ElriFenClientImpl,
        connector: Connector,
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl,
        configuration: ElriFenConfiguration,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ) {
        // Set only from the profile response and read after the finally block, so the reload
        // happens after the request log is cleared.
        var reloadProperties = false

        val requestCommands = getFlushCommands(requestLog, commitLog)

        // When nothing is pending, no request is sent and the request log is not cleared.
        if (requestCommands.isNotEmpty()) {
            var success = false

            try {
                // Create a commandlist consisting of all the delta's to send to ElriFen.
                val commandList = ArrayList<RequestCommand>()
                logger.info("Flush started, profile ID: " + elriFenClient.profileId)
                val profileCommand = ConnectorCommands.profileCommand
                // The profile command goes first so that its response can be picked out by id
                // afterwards, giving the profile id and domain group from the same round trip.
                commandList.add(profileCommand)
                commandList.addAll(requestCommands)

                val responses = connector.execute(
                    configuration.getAppID(), configuration.getHostName(),
                    commandList,
                    elriFenClient.domainGroup,
                    null
                )
                // No exception, so there is a valid result from BC, so clear the queue.
                success = true

                // A missing profile response leaves reloadProperties false, while the log is still
                // cleared with success set.
                val response = responses.getById(profileCommand.id)
                if (response != null) {
                    reloadProperties = ResponseHandler.handleGetProfileResponse(
                        response,
                        connector,
                        configuration.getHostName(),
                        profileIdManager,
                        cache
                    )

                    logger.info("Flush done, profile ID: " + elriFenClient.profileId)
                }
            } catch (e: NotSupportedAPIException) {
                logger.error("Disable client, API is not supported anymore (flush).", e)
                // An unsupported API disables the whole client rather than only this flush.
                elriFenClient.disableClient()
            } catch (e: ElriFenException) {
                logger.error("Unable to flush profile properties.", e)
            } catch (e: Exception) {
                logger.error("Unable to flush profile properties. Exception: ", e)
            } finally {
                // Runs after success and after every caught failure. success is true only if
                // execute returned without throwing.
                requestLog.clearLog(success, connector)
            }

            if (reloadProperties) {
                elriFenClient.reloadProfile()
            }
        }
    }

    /**
     * Merges commitLog into requestLog, then turns the merged entries into commands in a fixed
     * order. One add, one set and one increment properties command come first, each only when it
     * has entries. Event commands follow, then timeline commands.
     */
    internal fun getFlushCommands(
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl
    ): List<RequestCommand> {
        val commandList = ArrayList<RequestCommand>()
        // Lock out all threads, because we need a clean snapshot of the commitlog.
        synchronized(this) {
            requestLog.mergeCommitLog(commitLog)

            val propertyCommitEntries = requestLog.propertyCommitEntries
            val eventCommitEntries = requestLog.eventCommitEntries
            val timelineCommitEntries = requestLog.timelineCommitEntries


            // Iterate through the logged property commits: Set, Add and Increment.
            val setActionList: MutableMap<String, Any> = HashMap()
            val addActionList: MutableMap<String, Any> = HashMap()
            val incrementActionList: MutableMap<String, Any> = HashMap()

            // Within one type, the last entry for an id wins, because each assignment overwrites
            // the map key. An id with entries of several types lands in several maps. Any type
            // other than ADD or INCREMENT is treated as a set.
            for ((id, value) in propertyCommitEntries) {
                for (propertyCommitEntry in value) {
                    if (propertyCommitEntry.type === CommitLogImpl.OperationType.ADD) {
                        addActionList[id] = propertyCommitEntry.values
                    } else if (propertyCommitEntry.type === CommitLogImpl.OperationType.INCREMENT) {
                        incrementActionList[id] = propertyCommitEntry.values
                    } else {
                        setActionList[id] = propertyCommitEntry.values
                    }
                }
            }

            if (addActionList.isNotEmpty()) {
                val addPropertyCommand =
                    ConnectorCommands.getAddPropertiesCommand(addActionList.toMap())
                commandList.add(addPropertyCommand)
            }

            if (setActionList.isNotEmpty()) {
                val setPropertyCommand = ConnectorCommands.getSetPropertiesCommand(setActionList)
                commandList.add(setPropertyCommand)
            }

            if (incrementActionList.isNotEmpty()) {
                val incrementPropertyCommands = ConnectorCommands.getIncrementPropertiesCommand(
                    incrementActionList
                )
                commandList.add(incrementPropertyCommands)
            }

            for ((type, eventCommit) in eventCommitEntries) {
                val eventCountMap = eventCommit.eventCountMap

                for ((key, value) in eventCountMap) {
                    // Each event is sent once per counted occurrence. A count of 3 for a key
                    // yields three identical create-event commands, and a count of 0 or less
                    // yields none.
                    val count = (value as Number).toInt()

                    for (i in 0 until count) {
                        val createEventCommand =
                            ConnectorCommands.getCreateEventCommand(key, type)
                        commandList.add(createEventCommand)
                    }
                }
            }

            for (timelineEntry in timelineCommitEntries) {
                val timelineCommand = ConnectorCommands.getTimelineCommand(
                    timelineEntry.eventType,
                    timelineEntry.properties
                )
                // Timeline entries keep one command each, in list order.
                commandList.add(timelineCommand)
            }
        }
        return commandList
    }
}
