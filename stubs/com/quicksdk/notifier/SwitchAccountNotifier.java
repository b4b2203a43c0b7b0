// Stand-in for the host framework's switch account notifier: answered like the login notifier.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
