/*
 * Stand-in for AndroidAutoSize's (me.jessyan.autosize) CancelAdapt, which no registry serves. It
 * is a marker interface: a class implementing it asks not to be screen-size adapted. Nothing does
 * that adapting here, so it carries no members.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
