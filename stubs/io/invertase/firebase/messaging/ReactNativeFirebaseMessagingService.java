// Stand-in for @react-native-firebase/messaging's ReactNativeFirebaseMessagingService (a React Native
// library, which would forward messages and tokens to JS; React Native cannot run on the JVM here).
// It adds nothing: onMessageReceived, onDeletedMessages, onMessageSent, onSendError and onNewToken
// are the real FirebaseMessagingService's own.
package io.invertase.firebase.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

public class ReactNativeFirebaseMessagingService extends FirebaseMessagingService {
}
