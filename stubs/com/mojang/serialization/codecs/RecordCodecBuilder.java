// Stand-in for DataFixerUpper's RecordCodecBuilder: three fields, decoding only.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public interface RecordCodecBuilder<O, F> {
    F decode(JsonObject object);

    static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    interface Field<F> {
        F decode(JsonObject object);

        /**
         * The getter is ignored; in DataFixerUpper it serves encoding, which this stub lacks.
         */
        default <O> RecordCodecBuilder<O, F> forGetter(Function<O, F> getter) {
            return this::decode;
        }
    }

    final class Instance<O> {
        public <A, B, C> Group<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return (instance, constructor) -> json -> constructor.apply(
                    a.decode(json.getAsJsonObject()), b.decode(json.getAsJsonObject()), c.decode(json.getAsJsonObject()));
        }
    }

    interface Group<O, A, B, C> {
        Codec<O> apply(Instance<O> instance, Constructor<A, B, C, O> constructor);
    }

    interface Constructor<A, B, C, O> {
        O apply(A a, B b, C c);
    }
}
