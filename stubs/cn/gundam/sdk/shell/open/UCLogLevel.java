// Stand-in for the channel SDK's log levels.
package cn.gundam.sdk.shell.open;

public enum UCLogLevel {
	DEBUG
}
