// Stand-in for an R8-renamed Guava ExecutionSequencer run state (the renamed enum is in no jar).
package com.google.common.util.concurrent;

public enum F_2 {
    NOT_RUN,
    STARTED,
    CANCELLED
}
