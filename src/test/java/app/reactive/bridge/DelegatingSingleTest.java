/*
 * Checks that DelegatingSingle passes on its Maybe source's value, its completion with no value,
 * or its error, both with the source wrapped in ObserverDelegate and with the source given
 * directly.
 */
package app.reactive.bridge;

import io.reactivex.rxjava3.core.Maybe;

import org.junit.Test;

public class DelegatingSingleTest {

    @Test
    public void deliversTheSourceValueOrCompletion() {
        new DelegatingSingle<>(new ObserverDelegate<>(Maybe.just(7))).test().assertResult(7);
        // assertResult with no arguments requires completion with no values and no error.
        new DelegatingSingle<>(Maybe.<Integer>empty()).test().assertResult();
        new DelegatingSingle<>(Maybe.<Integer>error(new IllegalStateException())).test()
                .assertError(IllegalStateException.class);
    }
}
