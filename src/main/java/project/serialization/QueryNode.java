package project.serialization;

import app.codec.ListCodec;

import crdt.CrdtState;

/**
 * Each node type knows how to:
 * - resolve(): build the CRDT state for this node
 * - evaluate(): read the query value out of that state
 */
public interface QueryNode {
    /**
     * Build the CRDT state.
     */
    CrdtState resolve(ListCodec encoding, QueryContext context);

    /**
     * Run the query against in-memory state.
     */
    Object evaluate(CrdtState structure, QueryContext context);
}
