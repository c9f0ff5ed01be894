// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.event;

/** One event binding that a template declares on an element ("bindtap", "catchchange", ...). */
public class EventsListener {
}
