/*
 * States of a BackgroundTask, set by execute() and TaskThread.run().
 */
package com.solrilia.util.task;

public enum TaskState { CREATED, EXECUTING, FINISHED, INTERRUPTED }
