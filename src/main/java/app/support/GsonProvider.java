/*
 * Builds the Gson used for JSON work, with null-tolerant adapters for primitive int, double and
 * long values and a custom deserializer for PlvMessage.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soltador.lib.coremodel.data.PlvMessage;
import com.soltador.lib.coremodel.http.PlvMessageJsonDeserializer;
import com.soltador.lib.coremodel.http.adapter.DoubleNullAdapter;
import com.soltador.lib.coremodel.http.adapter.IntegerNullAdapter;
import com.soltador.lib.coremodel.http.adapter.LongNullAdapter;

public final class GsonProvider {

    public static final GsonProvider INSTANCE = new GsonProvider();

    /**
     * Returns a new Gson on each call, so a caller that wants one shared instance keeps it itself,
     * as JsonUtils does. The adapters are keyed on Integer.TYPE and the like, which are the
     * primitive types, so boxed Integer, Double and Long fields keep Gson's default handling.
     */
    public final Gson createGson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.TYPE, new IntegerNullAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleNullAdapter())
                .registerTypeAdapter(Long.TYPE, new LongNullAdapter())
                .registerTypeAdapter(PlvMessage.class, new PlvMessageJsonDeserializer())
                .registerTypeAdapter(Integer.TYPE, new IntegerNullAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleNullAdapter())
                .registerTypeAdapter(Long.TYPE, new LongNullAdapter())
                .create();

        return gson;
    }
}
