/*
 * Shows a local notification as WorkManager work. startWork injects a data store and a
 * notification sender, then reads the text and campaign from the input Data. It passes them to the
 * data store for a split-test lookup, and the asynchronous result decides what is sent. Input keys
 * beginning with OL_ hold the worker's own settings. Every other string entry is passed to the
 * sender as notification arguments.
 */
package com.pribelix.android.sdk.internal.jobs;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

import sdk.core.DefaultSdk;
import sdk.core.MarketingSdk;
import core.SplitTestNotification;

import data.DataStore;

import notification.NotificationSender;

public class LocalNotificationWorker extends ListenableWorker {
  DataStore dataStore;
  NotificationSender notificationDisplayer;

  public LocalNotificationWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  /**
   * Skips keys starting with OL_ and keeps only string values, because getString returns null for
   * non-string entries. Example: {OL_TEXT:"Hi", offer:"A", count:3} yields {offer:"A"}.
   */
  public static Map<String, Object> extractInputData(Data inputData) {
    Map<String, Object> args = new HashMap<>();

    for (String key : inputData.getKeyValueMap().keySet()) {
      if (key.startsWith("OL_")) {
        continue;
      }

      Object value = inputData.getString(key);
      if (value != null) {
        args.put(key, value);
      }
    }

    return args;
  }

  private void showNotification(Data inputData, CallbackToFutureAdapter.Completer completer,
      SplitTestNotification result) {
    // With a null result no notification is sent, but the work still completes with Result.success().
    if (result != null) {
      String text = result.getText();
      String campaign = result.getCampaign();
      Map<String, Object> args = extractInputData(inputData);
      String activityClassName = inputData.getString("OL_NOTIFICATION_ACTIVITY_CLASS_NAME");
      // The text and campaign sent come from the split-test result, not from the OL_TEXT and
      // OL_CAMPAIGN input. The activity class name is null when the input lacks that key.
      notificationDisplayer.send(campaign, args, text, activityClassName);
    }
    completer.set(ListenableWorker.Result.success());
  }

  private Object sendSplitTestNotification(String text, String campaign, Data inputData,
      CallbackToFutureAdapter.Completer completer) {
    dataStore.splitTestNotification(text, campaign,
        result -> showNotification(inputData, completer, result));
    // This string only labels the future for debugging; the work result is set in
    // showNotification.
    return "LocalNotificationService.splitTestNotification operation";
  }

  @Override
  public ListenableFuture<ListenableWorker.Result> startWork() {
    injectMembers();

    Data inputData = getInputData();
    // Either value is null when its key is absent. Both are passed on to the data store unchecked.
    String text = inputData.getString("OL_TEXT");
    String campaign = inputData.getString("OL_CAMPAIGN");
    return CallbackToFutureAdapter.getFuture(
        (completer) -> sendSplitTestNotification(text, campaign, inputData, completer));
  }

  protected void injectMembers() {
    DefaultSdk sdk = (DefaultSdk) MarketingSdk.getInstance();
    sdk.getAppComponent().injectLocalNotificationWorker(this);
  }
}
