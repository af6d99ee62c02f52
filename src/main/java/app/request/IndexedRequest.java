/*
 * Request that keeps its source queue along with an index and a count, all fixed at construction
 * and readable within the package.
 */
package app.request;

import app.base.BaseRequest;
import app.queue.RequestQueue;

public final class IndexedRequest extends BaseRequest {
    final int index;
    final int count;
    final RequestQueue source;

    public IndexedRequest(RequestQueue source, int index, int count) {
        super();
        this.source = source;
        this.index = index;
        this.count = count;
    }
}
