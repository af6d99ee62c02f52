/*
 * Sends JSON snapshots of one shared KibanaMessage to an Amazon Kinesis stream through a
 * KinesisRecorder, and can also copy them to Crashlytics custom logs. Callers use the singleton
 * instance: they call init with a non-null context, assign kibanaMessage, then call
 * logDeviceFingerPrint or logKibanaEvent. init builds the recorder inside a LifecycleTaskRunner
 * task, so until that task has finished kinesisRecorder is null and log calls send nothing. Each
 * log call updates the shared message in place, serializes it, and launches its own task that
 * saves the record and submits everything stored.
 */
package com.weltadex.kibana

import android.content.Context
import android.util.Log
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.regions.Regions
import com.weltadex.kibana.model.KibanaEventDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.io.File
import unnamed.LifecycleTaskRunner

class KinesisLogger private constructor() {

    /**
     * This is the message template shared by every log call; both log methods do nothing while it
     * is null.
     */
    var kibanaMessage: KibanaMessage? = null
        set(value) { field = value }

    private var kinesisRecorder: KinesisRecorder? = null
    private var provider: AWSCredentialsProvider? = null
    private var directory: File? = null
    /**
     * This stays true unless initRecorder runs and copies the enabled flag from init.
     */
    private var enableKibana = true
    /**
     * This is empty until init runs; each record is saved under this stream name.
     */
    private var STREAM_ID = ""
    private var context:Context?=null
    private var enableFirebaseCrashAnalyticsCustomLogs = false
    private var enableSessionTracking = false

    /**
     * Nothing happens when context is null. The recorder is built in a LifecycleTaskRunner task
     * rather than at once, so init returns before kinesisRecorder is set.
     */
    private fun initializeAwsMobileClient(context: Context?, pool_id_prod:String, streamId:String, enabled:Boolean, regionName:String) {
        if (context != null) {
            LifecycleTaskRunner(context) {
                try {
                    // Initialize the Kinesis recorder
                    initRecorder(pool_id_prod, streamId, enabled, regionName)
                } catch (e: AmazonClientException) {
                    e.printStackTrace()
                    Log.e("######", "kinesis.submitAll failed" + e.message)
                }
            }.launchTask()
        }
    }

    private suspend fun performabackgroundtask(jsonRecord:String){
        try {
            Log.d("##Kinesis Log is##", jsonRecord)
            // The record is stored in the recorder's directory, which is the cache dir.
            // submitAllRecords then sends every stored record, including any left from earlier
            // failed submits. A null recorder throws here and is caught below.
            kinesisRecorder!!.saveRecord(jsonRecord.toByteArray(),STREAM_ID)
            kinesisRecorder!!.submitAllRecords()
        }catch (e:Exception){
            Log.e("kibana exception", e.toString())
        }
    }

    private fun sendFirebaseCrashalyticsCustomLogs(kibanaJson:String){
        if (enableFirebaseCrashAnalyticsCustomLogs)
        FirebaseCrashlytics.getInstance().log(kibanaJson)
    }

    /**
     * Initializes kibana module
     * @param context
     * @param pool_id_prod cognito pool id
     * @param STREAM_ID kibana stream
     * @param enabled enable kibana logs
     * @param regionName region name
     */
    fun init(context: Context?,pool_id_prod:String, STREAM_ID:String, enabled:Boolean, regionName:String,enablecrashAnalyticslog:Boolean,enableSessionTracking:Boolean) {
        // These settings are replaced on every call, but the recorder is only built while
        // kinesisRecorder is still null.
        this.context = context
        this.STREAM_ID = STREAM_ID
        enableFirebaseCrashAnalyticsCustomLogs=enablecrashAnalyticslog
        this.enableSessionTracking=enableSessionTracking
        if (kinesisRecorder == null) {
            initializeAwsMobileClient(context,pool_id_prod, STREAM_ID, enabled, regionName)
        }
    }


    /**
     * Init kinesis recorder
     * @param STREAM_ID kinesis stream id
     * @param enabled enable kibana logs
     * @param regionName region name
     */
    protected fun initRecorder(pool_id_prod: String?, STREAM_ID: String, enabled: Boolean, regionName: String?) {
        try {
            enableKibana = enabled
            /**
             * Directory to store records.
             */
            if (directory == null || provider == null) {
                directory = context!!.cacheDir
                provider = CognitoCachingCredentialsProvider(
                    context,
                    pool_id_prod,  // Identity Pool ID
                    Regions.fromName((regionName))
                )
            }
            kinesisRecorder = KinesisRecorder(
                directory, Regions.fromName((regionName)), provider
            );

        } catch (exe: Exception) {
            exe.printStackTrace()
        }
    }






    /**
     * Log device finger print
     */
    fun logDeviceFingerPrint() {
        try {
            // A log call is dropped without notice when logging is disabled or the recorder does
            // not exist yet.
            if (enableKibana == true && kinesisRecorder != null) {
               kibanaMessage?.let {
                   val device = it.deviceFingerPrint.device
                   device.isLowBattery = KibanaUtils.isDeviceBatteryLow(context)

                   it.date = KibanaUtils.getCurrentTimeStamp()
                   if (enableSessionTracking)
                       // With uuid "abc" and a stored value of 42, the session id is "abc-42". If
                       // the key is missing, the default 1 gives "abc-1".
                       it.appSessionId = device.uuid +
                               "-" + PrefUtil.getDefaultSharedPreferences(context).
                           getLong("KIBANA_SESSION_TRACK_UNIQUEID",1)

                   // The same mutated message is serialized separately for Logcat, Crashlytics and
                   // Kinesis.
                   Log.d("Kibanas logs", Gson().toJson(it))
                   sendFirebaseCrashalyticsCustomLogs(Gson().toJson(it))
                   sendRecordsToKinesis(Gson().toJson(it))
               }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Log specific kibana event log
     * @param kibanaEventDetails  kibana event log message.
     */
    fun logKibanaEvent(kibanaEventDetails: KibanaEventDetails?) {
        try {
            if (enableKibana == true && kinesisRecorder != null && kibanaEventDetails != null) {
                kibanaMessage?.let {
                    val device = it.deviceFingerPrint.device
                    device.isLowBattery = KibanaUtils.isDeviceBatteryLow(context)

                    it.date = KibanaUtils.getCurrentTimeStamp()
                    if (enableSessionTracking)
                        it.appSessionId=device.uuid+ "-"+PrefUtil.getDefaultSharedPreferences(context).getLong(
                        "KIBANA_SESSION_TRACK_UNIQUEID",1)
                    // The event details are written into the shared message before it is
                    // serialized.
                    it.kibanaEventDetails = kibanaEventDetails
                    Log.d("Kibanas logs", Gson().toJson(it))
                    sendFirebaseCrashalyticsCustomLogs(Gson().toJson(it))
                    sendRecordsToKinesis(Gson().toJson(it))
                }
            }
        } catch (e: Exception) {
            Log.e("LOG ->> Kibanas logs", e.localizedMessage ?: e.toString())
            e.printStackTrace()
        }
    }

    /**
     * Each call launches a separate task for one record. This method does not check enableKibana,
     * and it does nothing when init never received a context.
     */
    fun sendRecordsToKinesis(jsonRecord: String){

       context?.let { context ->

           LifecycleTaskRunner(context) {
                performabackgroundtask(jsonRecord)
           }.launchTask()
       }

    }

    /**
     * The lazy delegate creates one instance on first access, so every caller shares the same
     * settings and message.
     */
    companion object {

        /**
         * Singleton instance of KinesisLogger.
         */
        @JvmStatic
        val instance: KinesisLogger by lazy { KinesisLogger() }

    };

}
