/*
 * Abstract base that binds ComponentContract to a CallTracer constructed with argument 0.
 */
package app.base;

import app.encoding.CallTracer;

import contract.ComponentContract;

public abstract class AbstractBaseComponent extends CallTracer implements ComponentContract {
    public AbstractBaseComponent() {
        super(0);
    }
}
