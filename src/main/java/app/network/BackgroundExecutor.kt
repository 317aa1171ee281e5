package app.network

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The one background thread for short jobs off the main thread, such as the junk scan.
 */
object BackgroundExecutor {
    /**
     * One thread runs jobs in submission order, so a long job delays every later one.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
