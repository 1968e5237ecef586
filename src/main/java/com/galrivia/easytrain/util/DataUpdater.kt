package com.galrivia.easytrain.util

/**
 * Keeps, for this process, the newest schedule JSON shown for each train, keyed by train number.
 */
class DataUpdater private constructor() {

    private val routes = HashMap<String, String>()

    @Synchronized
    fun addRoutData(trainNumber: String, json: String) {
        routes[trainNumber] = json
    }

    companion object {
        private val instance = DataUpdater()

        fun getInstance(): DataUpdater = instance
    }
}
