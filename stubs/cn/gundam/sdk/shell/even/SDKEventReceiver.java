// Stand-in for the channel SDK's event receiver: subclasses hold @Subscribe methods that UCGameSdk calls.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
