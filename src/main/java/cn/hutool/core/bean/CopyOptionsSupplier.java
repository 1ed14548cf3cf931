/*
 * Supplier whose get returns whatever CopyOptions.create() yields, on every call.
 */
package cn.hutool.core.bean;

import cn.hutool.core.bean.copier.CopyOptions;

import java.util.function.Supplier;

public final class CopyOptionsSupplier implements Supplier {

    @Override
    public Object get() {
        return CopyOptions.create();
    }
}
