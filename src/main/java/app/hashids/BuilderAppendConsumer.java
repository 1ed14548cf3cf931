/*
 * Forwards each string passed to accept, together with the StringBuilder captured at construction,
 * to Hashids.OooO0Oo, so every call gets the same builder.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.Consumer;

public final class BuilderAppendConsumer implements Consumer<String> {

    public final StringBuilder builder;

    public BuilderAppendConsumer(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String it) {
        Hashids.OooO0Oo(builder, it);
    }
}
