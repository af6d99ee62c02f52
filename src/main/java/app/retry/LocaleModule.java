package app.retry;

/**
 * Makes the app's RxTransformerProvider.
 */
public class LocaleModule {

    public RxTransformerProvider provideRxTransformerProvider() {
        return new RxTransformerProvider();
    }
}
