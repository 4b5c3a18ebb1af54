/*
 * Completes a ResultSource when an operation finishes. A non-null exception is set as its failure;
 * otherwise the value captured at construction is set as its result.
 */
package app.tasks.callbacks;

import extensions.SharedState;

import model.TaskValue;

import tasklistener.CompletionListener;

import taskresult.ResultSource;

public final class TaskCompleteListener implements CompletionListener {
    public final ResultSource source;
    public final TaskValue value;

    public TaskCompleteListener(ResultSource source, TaskValue value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public final void onComplete(Exception exc) {
        ResultSource source = this.source;
        TaskValue value = this.value;
        SharedState state = TaskBridge.state;
        // A null exception means success.
        if (exc != null) {
            source.setException(exc);
        } else {
            source.setResult(value);
        }
    }
}
