// Stand-in for Fast Android Networking's Priority (outside code, not served): the order in which
// waiting requests run.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
