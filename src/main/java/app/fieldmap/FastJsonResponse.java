package app.fieldmap;

import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;
import converter.ConverterWrapper;
import util.Base64Codec;
import util.JsonMapWriter;
import util.StringEscaper;

import internal.ObjectUtils;
import common.internal.Preconditions2;

/**
 * 以JSON形式输出字段的通用基类。<p>
 * <p>
 * 子类通过{@link #getFieldMappings()}返回由{@link Field2}描述的字段映射，
 * 并实现{@link #getValueObject(String)}和{@link #isFieldSet(String)}。
 * {@link #toString()}根据这些映射生成JSON字符串。
 */
@KeepForSdk
@ShowFirstParty
public abstract class FastJsonResponse {
    /**
     * 按字段的输入类型把单个值追加到输出：字符串加引号并转义，具体类型使用其toString()，其余直接追加。
     *
     * @param field 正在添加的字段
     * @param o     表示该字段值的对象
     */
    public static final void appendValue(StringBuilder sb, Field2 field, Object o) {
        // This switches on typeIn. 11 is a nested FastJsonResponse written through its own
        // toString, and 7 is a string that is quoted and escaped. Other values such as numbers and
        // booleans go through StringBuilder.append(Object).
        int i = field.typeIn;
        if (i != 11) {
            if (i == 7) {
                sb.append("\"");
                sb.append(StringEscaper.escapeString((String) o));
                sb.append("\"");
            } else {
                sb.append(o);
            }
        } else {
            // The cast through concreteType fails with ClassCastException if o is not an instance
            // of that class.
            Class c = field.concreteType;
            Preconditions2.checkNotNull(c);
            sb.append(((FastJsonResponse) c.cast(o)).toString());
        }
    }

    /**
     * 如果字段带有转换器，则把值从输出类型转换回存储类型，否则原样返回。
     */
    @NonNull
    public static final <O, I> I convertIfNeeded(@NonNull Field2<I, O> field, @Nullable Object o) {
        // With a converter, the value read from the response is passed through convertToStored.
        // Without one, it is returned by an unchecked cast, so a wrong type only shows up at the
        // caller's use.
        if (Field2.getWrappedConverter(field) != null) {
            return field.convertToStored((O) o);
        }
        return (I) o;
    }

    /**
     * 记录传递一个null值的错误，该值应该是基本类型。
     */
    public static final <O> void logNullField(String str) {
        if (Log.isLoggable("FastJsonResponse", 6)) {
            // The capacity is exact for the fixed text: 14 characters for "Output field (" plus 44
            // for the closing part gives 58, plus the name's length. A null name counts as the 4
            // characters of "null".
            int length = String.valueOf(str).length();
            String str2 = "Output field (";
            Log.e("FastJsonResponse", new StringBuilder(length + 58).append(str2).append(str).append(") has a null value, but expected a primitive").toString());
        }
    }

    /**
     * 添加一个concrete类型数组（不是值对象）字段。默认实现不支持。
     *
     * @param field           要设置的字段。
     * @param outputFieldName 我们希望输出值的键。
     */
    @KeepForSdk
    public <T extends FastJsonResponse> void addConcreteTypeArray(@NonNull Field2 field, @NonNull String outputFieldName, @Nullable ArrayList<T> arrayList) {
        throw new UnsupportedOperationException("Concrete type array not supported");
    }

    /**
     * 将一个concrete类型而不是值类型对象添加到此响应。默认实现不支持。
     *
     * @param field           要设置的字段。
     * @param outputFieldName 我们希望输出值的键。
     */
    @KeepForSdk
    public <T extends FastJsonResponse> void addConcreteType(@NonNull Field2 field, @NonNull String outputFieldName, @NonNull T fastJsonResponse) {
        throw new UnsupportedOperationException("Concrete type not supported");
    }

    /**
     * 按输出名称返回字段的值对象。
     *
     * @param outputFieldName 字段的输出名称
     * @return 值对象，可能为null
     */
    @Nullable
    @KeepForSdk
    public abstract Object getValueObject(@NonNull String outputFieldName);

    /**
     * 检查给定输出名称的字段当前是否已设置值。
     *
     * @param outputFieldName 我们想要检查的字段名称
     * @return 如果已设置字段，则为true，否则为false
     */
    @KeepForSdk
    public abstract boolean isFieldSet(@NonNull String outputFieldName);

    /**
     * 返回字段的值：具体类型字段通过反射调用对应的get方法，其余字段由getValueObject提供。
     */
    @KeepForSdk
    @Nullable
    public Object getFieldValue(@NonNull Field2 field) {
        // Concrete-type fields are never read through getValueObject. Their value comes from a
        // public no-argument getter found by reflection on the runtime class.
        String outputFieldName = field.outputFieldName;
        if (field.concreteType != null) {
            // getValueObject must return null for a concrete field's name, or this check fails
            // before the getter is looked up.
            Preconditions2.checkState(getValueObject(outputFieldName) == null, "Concrete field shouldn't be value object: %s", field.outputFieldName);
            try {
                // The getter name is "get" plus the name with its first letter upper-cased, so
                // "address" becomes "getAddress". The capacity 4 is "get" plus that one character.
                char upperCase = Character.toUpperCase(outputFieldName.charAt(0));
                String str2 = outputFieldName.substring(1);
                int length = String.valueOf(str2).length();
                String str3 = "get";
                return getClass().getMethod(new StringBuilder(length + 4).append(str3).append(upperCase).append(str2).toString(), new Class[0]).invoke(this, new Object[0]);
            } catch (Exception e) {
                // Every failure here, including a missing getter, an exception thrown by it, or an
                // empty name failing at charAt(0), reaches the caller as a RuntimeException
                // wrapping the cause.
                throw new RuntimeException(e);
            }
        } else {
            return getValueObject(outputFieldName);
        }
    }

    /**
     * 检查是否应包括此字段的输出，即字段是否已设置。具体类型字段不受支持，会抛出异常。
     *
     * @param field 要检查的字段
     * @return 是否应包括此字段的输出
     */
    @KeepForSdk
    public boolean isFieldIncluded(@NonNull Field2 field) {
        // Concrete types, typeOut 11, are rejected here whether or not they are arrays. Only the
        // message differs.
        if (field.typeOut == 11) {
            if (field.typeOutArray) {
                throw new UnsupportedOperationException("Concrete type arrays not supported");
            }
            throw new UnsupportedOperationException("Concrete types not supported");
        }
        // For every other type, inclusion depends only on isFieldSet, so a field that is set but
        // null is still written as null.
        return isFieldSet(field.outputFieldName);
    }

    /**
     * 将布尔字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setBooleanField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, boolean z) {
        throw new UnsupportedOperationException("Boolean not supported");
    }

    /**
     * 将整数字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setIntegerField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, int i) {
        throw new UnsupportedOperationException("Integer not supported");
    }

    /**
     * 将字节数组字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setBytesField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable byte[] bArr) {
        throw new UnsupportedOperationException("byte[] not supported");
    }

    /**
     * 将长整数字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setLongField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, long j) {
        throw new UnsupportedOperationException("Long not supported");
    }

    /**
     * 将字符串字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setStringField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable String str) {
        throw new UnsupportedOperationException("String not supported");
    }

    /**
     * 将字符串列表字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setStringListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<String> arrayList) {
        throw new UnsupportedOperationException("String list not supported");
    }

    /**
     * 将字符串到字符串映射的字段设置为具有输出名称的值。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    @KeepForSdk
    public void setStringMapField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable Map<String, String> map) {
        throw new UnsupportedOperationException("String map not supported");
    }

    /**
     * 设置字符串字段；字段带有转换器时先经转换器转换。
     *
     * @param field 新设置的字段
     * @param str   新值
     */
    public final <O> void setStringInternal(@NonNull Field2<String, O> field, @Nullable String str) {
        // Each *Internal setter follows the same rule. With a converter, the value goes through
        // setConvertedValue and the setter for typeOut. Without one, the setter for the stored
        // type is called directly, and primitives are boxed only on the converter path.
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, str);
        } else {
            setStringField(field, field.outputFieldName, str);
        }
    }

    /**
     * 设置字符串列表字段；字段带有转换器时先经转换器转换。
     *
     * @param field     新设置的字段
     * @param arrayList 新值
     */
    public final <O> void setStringListInternal(@NonNull Field2<ArrayList<String>, O> field, @Nullable ArrayList<String> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setStringListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * 设置字符串到字符串映射的字段；字段带有转换器时先经转换器转换。
     *
     * @param field 新设置的字段
     * @param map   新值
     */
    public final <O> void setStringMapInternal(@NonNull Field2<Map<String, String>, O> field, @Nullable Map<String, String> map) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, map);
        } else {
            setStringMapField(field, field.outputFieldName, map);
        }
    }

    /**
     * 用字段的转换器转换值，再按输出类型调用对应的set方法。输出为基本类型而转换结果为null时只记录错误。
     *
     * @param field 正在设置的字段。
     */
    public final <I, O> void setConvertedValue(Field2<I, O> field, @Nullable I i) {
        // The value is converted to the output type first, and typeOut alone then picks the
        // setter. The setter receives the field's own outputFieldName, not a caller-supplied name.
        String str = field.outputFieldName;
        O convertToOutput = field.convertToOutput(i);
        int i2 = field.typeOut;
        switch (i2) {
            case 0:
                // Codes 0, 2, 4, 6, 8 and 9 go to setters that take primitives or arrays. A null
                // converted value is only logged and no setter is called, so the field keeps its
                // previous state.
                if (convertToOutput != null) {
                    setIntegerField(field, str, (Integer) convertToOutput);
                    return;
                }
                logNullField(str);
                return;
            case 1:
                // Codes 1, 5 and 7 go to setters that take references, so a null converted value
                // is passed through as null.
                BigInteger bigInteger = (BigInteger) convertToOutput;
                setBigIntegerField(field, str, bigInteger);
                return;
            case 2:
                if (convertToOutput != null) {
                    setLongField(field, str, (Long) convertToOutput);
                    return;
                }
                logNullField(str);
                return;
            case 4:
                if (convertToOutput != null) {
                    setDoubleField(field, str, ((Double) convertToOutput).doubleValue());
                    return;
                }
                logNullField(str);
                return;
            case 5:
                BigDecimal bigDecimal = (BigDecimal) convertToOutput;
                setBigDecimalField(field, str, bigDecimal);
                return;
            case 6:
                if (convertToOutput != null) {
                    setBooleanField(field, str, ((Boolean) convertToOutput).booleanValue());
                    return;
                }
                logNullField(str);
                return;
            case 7:
                String str2 = (String) convertToOutput;
                setStringField(field, str, str2);
                return;
            case 8:
            case 9:
                if (convertToOutput != null) {
                    setBytesField(field, str, (byte[]) convertToOutput);
                    return;
                }
                logNullField(str);
                return;
            // Any other typeOut, including 3 (float), 10 (map) and 11 (concrete), cannot be
            // reached through a converter and fails with this exception.
            default:
                int i3 = field.typeOut;
                // A capacity of 44 covers the 33-character prefix plus the longest int, which is
                // 11 characters including the minus sign.
                throw new IllegalStateException(new StringBuilder(44).append("Unsupported type for conversion: ").append(i3).toString());
        }
    }

    /**
     * 设置BigDecimal字段；字段带有转换器时先经转换器转换。
     *
     * @param field      新设置的字段
     * @param bigDecimal 新值
     */
    public final <O> void setDecimalInternal(@NonNull Field2<BigDecimal, O> field, @Nullable BigDecimal bigDecimal) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, bigDecimal);
        } else {
            setBigDecimalField(field, field.outputFieldName, bigDecimal);
        }
    }

    /**
     * 设置新的BigDecimal字段。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    public void setBigDecimalField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable BigDecimal bigDecimal) {
        throw new UnsupportedOperationException("BigDecimal not supported");
    }

    /**
     * 设置表示BigDecimal列表的字段。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    public void setBigDecimalListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<BigDecimal> arrayList) {
        throw new UnsupportedOperationException("BigDecimal list not supported");
    }

    /**
     * Sets a BigDecimal list field, going through the converter first when the field has one.
     */
    public final <O> void setBigDecimalListInternal(@NonNull Field2<ArrayList<BigDecimal>, O> field, @Nullable ArrayList<BigDecimal> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setBigDecimalListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * 设置双精度列表字段。默认实现不支持。
     *
     * @param field           新设置的字段
     * @param outputFieldName 要为此字段设置的名称
     */
    public void setDoubleListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<Double> arrayList) {
        throw new UnsupportedOperationException("Double list not supported");
    }

    /**
     * Sets a Double list field, going through the converter first when the field has one.
     */
    public final <O> void setDoubleListInternal(@NonNull Field2<ArrayList<Double>, O> field, @Nullable ArrayList<Double> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setDoubleListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * Sets a BigInteger list field. The default implementation does not support it.
     */
    public void setBigIntegerListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<BigInteger> arrayList) {
        throw new UnsupportedOperationException("BigInteger list not supported");
    }

    /**
     * Sets the data in the {@link Field2} to represent a BigInteger. If the field has a converter,
     * the value is converted first.
     *
     * @param field      the field to be set.
     * @param bigInteger the new value.
     * @param <O>        the output type of the field's converter.
     */
    public final <O> void setBigIntegerInternal(@NonNull Field2<BigInteger, O> field, @Nullable BigInteger bigInteger) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, bigInteger);
        } else {
            setBigIntegerField(field, field.outputFieldName, bigInteger);
        }
    }

    /**
     * Sets the new BigInteger field to the given field name and output key.
     *
     * @param field           the field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setBigIntegerField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable BigInteger bigInteger) {
        throw new UnsupportedOperationException("BigInteger not supported");
    }

    /**
     * Sets the data in the {@link Field2} to represent a list of BigIntegers. If the field has a
     * converter, the value is converted first.
     *
     * @param field     the field to be set.
     * @param arrayList the new value.
     * @param <O>       the output type of the field's converter.
     */
    public final <O> void setBigIntegerListInternal(@NonNull Field2<ArrayList<BigInteger>, O> field, @Nullable ArrayList<BigInteger> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setBigIntegerListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent a boolean. If the field has a converter,
     * the value is converted first.
     *
     * @param field the new field to be set.
     * @param <O>   the output type of the field's converter.
     */
    public final <O> void setBooleanInternal(@NonNull Field2<Boolean, O> field, boolean z) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, Boolean.valueOf(z));
        } else {
            setBooleanField(field, field.outputFieldName, z);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent a list of booleans. If the field has a
     * converter, the value is converted first.
     *
     * @param field     the field to be set.
     * @param arrayList the new value.
     * @param <O>       the output type of the field's converter.
     */
    public final <O> void setBooleanListInternal(@NonNull Field2<ArrayList<Boolean>, O> field, @Nullable ArrayList<Boolean> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setBooleanListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent raw bytes. If the field has a converter,
     * the value is converted first.
     *
     * @param field the field to be set.
     * @param bArr  the new value.
     * @param <O>   the output type of the field's converter.
     */
    public final <O> void setBytesInternal(@NonNull Field2<byte[], O> field, @Nullable byte[] bArr) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, bArr);
        } else {
            setBytesField(field, field.outputFieldName, bArr);
        }
    }

    /**
     * Sets the new Boolean list field to the given field name and output key.
     *
     * @param field           the new field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setBooleanListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<Boolean> arrayList) {
        throw new UnsupportedOperationException("Boolean list not supported");
    }

    /**
     * Sets the data in the {@link Field2} to represent a double. If the field has a converter,
     * the value is converted first.
     *
     * @param field the field to be set.
     * @param d     the new value.
     * @param <O>   the output type of the field's converter.
     */
    public final <O> void setDoubleInternal(@NonNull Field2<Double, O> field, double d) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, Double.valueOf(d));
        } else {
            setDoubleField(field, field.outputFieldName, d);
        }
    }

    /**
     * Sets a new Double field to the given field name and output key.
     *
     * @param field           the new field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setDoubleField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, double d) {
        throw new UnsupportedOperationException("Double not supported");
    }

    /**
     * Sets a new Float field to the given field name and output key.
     *
     * @param field           the new field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setFloatField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, float f) {
        throw new UnsupportedOperationException("Float not supported");
    }

    /**
     * Sets a new Float list field to the given field name and output key.
     *
     * @param field           the new field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setFloatListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<Float> arrayList) {
        throw new UnsupportedOperationException("Float list not supported");
    }

    /**
     * Sets the data in the {@link Field2} to represent a float. If the field has a converter,
     * the value is converted first.
     *
     * @param field the field to be set.
     * @param f     the new value.
     * @param <O>   the output type of the field's converter.
     */
    public final <O> void setFloatInternal(@NonNull Field2<Float, O> field, float f) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, Float.valueOf(f));
        } else {
            setFloatField(field, field.outputFieldName, f);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent a list of floats. If the field has a
     * converter, the value is converted first.
     *
     * @param field     the field to be set.
     * @param arrayList the new value.
     */
    public final <O> void setFloatListInternal(@NonNull Field2<ArrayList<Float>, O> field, @Nullable ArrayList<Float> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setFloatListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent an Integer. If the field has a converter,
     * the value is converted first.
     *
     * @param field the field to be set.
     * @param i     the new value.
     * @param <O>   the output type of the field's converter.
     */
    public final <O> void setIntegerInternal(@NonNull Field2<Integer, O> field, int i) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, Integer.valueOf(i));
        } else {
            setIntegerField(field, field.outputFieldName, i);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent an Integer list. If the field has a
     * converter, the value is converted first.
     *
     * @param field     the field to be set.
     * @param arrayList the new value.
     * @param <O>       the output type of the field's converter.
     */
    public final <O> void setIntegerListInternal(@NonNull Field2<ArrayList<Integer>, O> field, @Nullable ArrayList<Integer> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setIntegerListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * Sets a new integer list field to the given field name and output key.
     *
     * @param field           the new field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setIntegerListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<Integer> arrayList) {
        throw new UnsupportedOperationException("Integer list not supported");
    }

    /**
     * Sets the data in the {@link Field2} to represent a long. If the field has a converter,
     * the value is converted first.
     *
     * @param field the field to be set.
     * @param j     the new value.
     * @param <O>   the output type of the field's converter.
     */
    public final <O> void setLongInternal(@NonNull Field2<Long, O> field, long j) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, Long.valueOf(j));
        } else {
            setLongField(field, field.outputFieldName, j);
        }
    }

    /**
     * Sets the data in the {@link Field2} to represent a list of longs. If the field has a
     * converter, the value is converted first.
     *
     * @param field     the field to be set.
     * @param arrayList the new value.
     * @param <O>       the output type of the field's converter.
     */
    public final <O> void setLongListInternal(@NonNull Field2<ArrayList<Long>, O> field, @Nullable ArrayList<Long> arrayList) {
        if (Field2.getWrappedConverter(field) != null) {
            setConvertedValue(field, arrayList);
        } else {
            setLongListField(field, field.outputFieldName, arrayList);
        }
    }

    /**
     * Sets a new long list field to the given field name and output key.
     *
     * @param field           the new field to be set.
     * @param outputFieldName the key for the corresponding output JSON members.
     */
    public void setLongListField(@NonNull Field2<?, ?> field, @NonNull String outputFieldName, @Nullable ArrayList<Long> arrayList) {
        throw new UnsupportedOperationException("Long list not supported");
    }

    /**
     * 返回输出字段名到字段描述的映射。
     */
    @NonNull
    @KeepForSdk
    public abstract Map<String, Field2<?, ?>> getFieldMappings();

    @Override
    @NonNull
    @KeepForSdk
    public String toString() {
        String str;
        // toString throws UnsupportedOperationException from isFieldIncluded as soon as the
        // mappings hold a field whose typeOut is 11, unless a subclass overrides isFieldIncluded.
        // Fields appear in the iteration order of the returned map.
        Map<String, Field2<?, ?>> fieldMappings = getFieldMappings();
        StringBuilder sb = new StringBuilder(100);
        for (String next : fieldMappings.keySet()) {
            Field2 field = fieldMappings.get(next);
            if (isFieldIncluded(field)) {
                Object convertIfNeeded = convertIfNeeded(field, getFieldValue(field));
                // The first included field opens the object and every later one is preceded by a
                // comma. For example, fields a=1 and b="x" give {"a":1,"b":"x"}.
                if (sb.length() == 0) {
                    str = "{";
                } else {
                    str = ",";
                }
                sb.append(str);
                // The key written is the mapping key next, not field.outputFieldName, so the two
                // can differ if a subclass builds its map that way.
                androidx.concurrent.futures.OooO_2.OooO00o(sb, "\"", next, "\":");
                if (convertIfNeeded == null) {
                    sb.append("null");
                } else {
                    // The encoding is chosen by typeOut: 8 is standard Base64, 9 is URL-safe
                    // Base64 and 10 is a string map. Everything else goes through appendValue,
                    // which looks at typeIn instead.
                    int i = field.typeOut;
                    if (i != 8) {
                        if (i != 9) {
                            if (i != 10) {
                                // Whether a value is written as a list is decided by typeInArray,
                                // not typeOutArray, and the value must then be an ArrayList.
                                if (field.typeInArray) {
                                    ArrayList arrayList = (ArrayList) convertIfNeeded;
                                    sb.append("[");
                                    int size = arrayList.size();
                                    for (int i2 = 0; i2 < size; i2++) {
                                        if (i2 > 0) {
                                            sb.append(",");
                                        }
                                        Object obj = arrayList.get(i2);
                                        // A null element writes nothing between its separators.
                                        if (obj != null) {
                                            appendValue(sb, field, obj);
                                        }
                                    }
                                    sb.append("]");
                                } else {
                                    appendValue(sb, field, convertIfNeeded);
                                }
                            } else {
                                // The value is cast to HashMap, so any other Map implementation
                                // fails here with ClassCastException.
                                JsonMapWriter.appendStringMap(sb, (HashMap) convertIfNeeded);
                            }
                        } else {
                            sb.append("\"");
                            sb.append(Base64Codec.encodeUrlSafe((byte[]) convertIfNeeded));
                            sb.append("\"");
                        }
                    } else {
                        sb.append("\"");
                        sb.append(Base64Codec.encode((byte[]) convertIfNeeded));
                        sb.append("\"");
                    }
                }
            }
        }
        // Nothing was appended only when no field was included, so an empty result becomes "{}"
        // instead of a lone "}".
        if (sb.length() > 0) {
            sb.append("}");
        } else {
            sb.append("{}");
        }
        return sb.toString();
    }

    /**
     * Describes one output field: its type codes for the stored (typeIn) and output (typeOut)
     * sides, whether each side is an array, its output name and its safe-parcel id. It can also
     * carry a nested response class and a converter. Seen across the factory methods, the codes
     * are 0 integer, 2 long, 3 float, 4 double, 6 boolean, 7 string, 8 bytes, 10 string map and 11
     * concrete type. toString and setConvertedValue add 1 BigInteger, 5 BigDecimal and 9 URL-safe
     * bytes.
     */
    @KeepForSdk
    @ShowFirstParty
    @VisibleForTesting
    @SafeParcelable.Class(creator = "FieldCreator")
    public static class Field2<I, O> extends AbstractSafeParcelable  {
        public static final FieldDescriptorCreator CREATOR = new FieldDescriptorCreator(0);
        /**
         * concreteType and mappingDictionary are not parcelled. The receiving side rebuilds
         * concreteType from concreteTypeName.
         */
        @Nullable
        public final Class<? extends FastJsonResponse> concreteType;
        @Nullable
        @SafeParcelable.Field(getter = "getConcreteTypeName", id = 8)
        public final String concreteTypeName;
        @NonNull
        @SafeParcelable.Field(getter = "getOutputFieldName", id = 6)
        public final String outputFieldName;
        @SafeParcelable.Field(getter = "getSafeParcelableFieldId", id = 7)
        public final int safeParcelFieldId;
        @SafeParcelable.Field(getter = "getTypeIn", id = 2)
        public final int typeIn;
        @SafeParcelable.Field(getter = "isTypeInArray", id = 3)
        public final boolean typeInArray;
        @SafeParcelable.Field(getter = "getTypeOut", id = 4)
        public final int typeOut;
        @SafeParcelable.Field(getter = "isTypeOutArray", id = 5)
        public final boolean typeOutArray;
        @SafeParcelable.VersionField(getter = "getVersionCode", id = 1)
        public final int versionCode;
        /**
         * This is mutable and is set only through setMappingDictionary. A SafeParcelResponse
         * concrete type needs it before newConcreteTypeInstance or getConcreteTypeFieldMappings.
         */
        public FieldMappingDictionary mappingDictionary;
        @Nullable
        @SafeParcelable.Field(getter = "getWrappedConverter", id = 9, type = "com.google.android.gms.common.server.converter.ConverterWrapper")
        public Converter2<I, O> wrappedConverter;

        @SafeParcelable.Constructor
        public Field2(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) int typeIn, @SafeParcelable.Param(id = 3) boolean typeInArray, @SafeParcelable.Param(id = 4) int typeOut, @SafeParcelable.Param(id = 5) boolean typeOutArray, @SafeParcelable.Param(id = 6) String outputFieldName, @SafeParcelable.Param(id = 7) int safeParcelFieldId, @Nullable @SafeParcelable.Param(id = 8) String concreteTypeName, @Nullable @SafeParcelable.Param(id = 9) ConverterWrapper converterWrapper) {
            this.versionCode = versionCode;
            this.typeIn = typeIn;
            this.typeInArray = typeInArray;
            this.typeOut = typeOut;
            this.typeOutArray = typeOutArray;
            this.outputFieldName = outputFieldName;
            this.safeParcelFieldId = safeParcelFieldId;
            // 从Parcel恢复时，具体类型一律按SafeParcelResponse处理
            if (concreteTypeName == null) {
                this.concreteType = null;
                this.concreteTypeName = null;
            } else {
                this.concreteType = SafeParcelResponse.class;
                this.concreteTypeName = concreteTypeName;
            }
            if (converterWrapper == null) {
                this.wrappedConverter = null;
            } else {
                this.wrappedConverter = (Converter2<I, O>) converterWrapper.unwrap();
            }
        }

        /**
         * Fields built in code always get version 1, and they keep the given class rather than
         * SafeParcelResponse. The name stored with it is its canonical name.
         */
        public Field2(int i, boolean z, int i2, boolean z2, @NonNull String str, int i3, @Nullable Class<? extends FastJsonResponse> cls, @Nullable Converter2<I, O> converter2) {
            this.versionCode = 1;
            this.typeIn = i;
            this.typeInArray = z;
            this.typeOut = i2;
            this.typeOutArray = z2;
            this.outputFieldName = str;
            this.safeParcelFieldId = i3;
            this.concreteType = cls;
            if (cls == null) {
                this.concreteTypeName = null;
            } else {
                this.concreteTypeName = cls.getCanonicalName();
            }
            this.wrappedConverter = converter2;
        }

        @NonNull
        @KeepForSdk
        @VisibleForTesting
        public static Field2<byte[], byte[]> bytesField(@NonNull String str, int i) {
            // Each factory uses the same code for input and output, without a converter and
            // without a concrete class.
            return new Field2<>(8, false, 8, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<Boolean, Boolean> booleanField(@NonNull String str, int i) {
            return new Field2<>(6, false, 6, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<Double, Double> doubleField(@NonNull String str, int i) {
            return new Field2<>(4, false, 4, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<HashMap<String, String>, HashMap<String, String>> hashMapField(@NonNull String str, int i) {
            return new Field2<>(10, false, 10, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static <T extends FastJsonResponse> Field2<ArrayList<T>, ArrayList<T>> concreteTypeArrayField(@NonNull String str, int i, @NonNull Class<T> cls) {
            // Code 11 with both array flags set. Both isFieldIncluded and the default
            // addConcreteTypeArray reject this unless a subclass overrides them.
            return new Field2<>(11, true, 11, true, str, i, cls, null);
        }

        @NonNull
        @KeepForSdk
        public static <T extends FastJsonResponse> Field2<T, T> concreteTypeField(@NonNull String str, int i, @NonNull Class<T> cls) {
            return new Field2<>(11, false, 11, false, str, i, cls, null);
        }

        @NonNull
        @KeepForSdk
        @VisibleForTesting
        public static Field2<Integer, Integer> integerField(@NonNull String str, int i) {
            return new Field2<>(0, false, 0, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<Float, Float> floatField(@NonNull String str, int i) {
            return new Field2<>(3, false, 3, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<Long, Long> longField(@NonNull String str, int i) {
            return new Field2<>(2, false, 2, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<String, String> stringField(@NonNull String str, int i) {
            return new Field2<>(7, false, 7, false, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2<ArrayList<String>, ArrayList<String>> stringListField(@NonNull String str, int i) {
            return new Field2<>(7, true, 7, true, str, i, null, null);
        }

        @NonNull
        @KeepForSdk
        public static Field2 converterField(@NonNull String str, int i, @NonNull Converter2<?, ?> converter2, boolean z) {
            converter2.getTypeIn();
            converter2.getTypeOut();
            // A converter field always stores a string (7) and outputs an integer (0). Only the
            // input side takes the array flag z.
            return new Field2<>(7, z, 0, false, str, i, null, converter2);
        }

        public static Converter2 getWrappedConverter(Field2 field) {
            return field.wrappedConverter;
        }

        @KeepForSdk
        public int getSafeParcelableFieldId() {
            return this.safeParcelFieldId;
        }

        @NonNull
        public final Map<String, Field2<?, ?>> getConcreteTypeFieldMappings() {
            // This needs both concreteTypeName and mappingDictionary, and the dictionary must hold
            // an entry for that name.
            Preconditions2.checkNotNull(this.concreteTypeName);
            Preconditions2.checkNotNull(this.mappingDictionary);
            return Preconditions2.checkNotNull(this.mappingDictionary.getFieldMap(this.concreteTypeName));
        }

        @NonNull
        public final FastJsonResponse newConcreteTypeInstance() throws InstantiationException, IllegalAccessException {
            Preconditions2.checkNotNull(this.concreteType);
            // A SafeParcelResponse is built from the dictionary and name instead of reflection,
            // because it has no fixed field set of its own. Any other class needs an accessible
            // no-argument constructor for newInstance.
            if (this.concreteType == SafeParcelResponse.class) {
                Preconditions2.checkNotNull(this.concreteTypeName);
                Preconditions2.checkNotNull(this.mappingDictionary, "The field mapping dictionary must be set if the concrete type is a SafeParcelResponse object.");
                return new SafeParcelResponse(this.mappingDictionary, this.concreteTypeName);
            }
            return this.concreteType.newInstance();
        }

        @Nullable
        public final String getConcreteTypeName() {
            String str = this.concreteTypeName;
            if (str == null) {
                return null;
            }
            return str;
        }

        public final boolean hasConverter() {
            return this.wrappedConverter != null;
        }

        @NonNull
        public final Field2<I, O> copy() {
            // The copy goes through the parcel constructor. It therefore gets concreteType
            // SafeParcelResponse.class whenever a concrete name is present, and its
            // mappingDictionary is null.
            return new Field2<>(this.versionCode, this.typeIn, this.typeInArray, this.typeOut, this.typeOutArray, this.outputFieldName, this.safeParcelFieldId, this.concreteTypeName, getConverterWrapper());
        }

        @Nullable
        public final ConverterWrapper getConverterWrapper() {
            // The converter is wrapped on each call, so every call returns a new wrapper around
            // the same converter.
            Converter2<I, O> converter2 = this.wrappedConverter;
            if (converter2 == null) {
                return null;
            }
            return ConverterWrapper.wrap(converter2);
        }

        public final void setMappingDictionary(FieldMappingDictionary fieldMappingDictionary) {
            this.mappingDictionary = fieldMappingDictionary;
        }

        @NonNull
        public final I convertToStored(@NonNull O o) {
            // Both conversions need a converter and fail the precondition on a field without one.
            Preconditions2.checkNotNull(this.wrappedConverter);
            return this.wrappedConverter.convertToStored(o);
        }

        @NonNull
        public final O convertToOutput(@Nullable I i) {
            Preconditions2.checkNotNull(this.wrappedConverter);
            // The converter may return null, but this method does not pass a null result on.
            return Preconditions2.checkNotNull(this.wrappedConverter.convertToOutput(i));
        }

        @Override
        @NonNull
        public final String toString() {
            ObjectUtils.ToStringHelper objectUtils = ObjectUtils.toStringHelper(this).add("versionCode", Integer.valueOf(this.versionCode)).add("typeIn", Integer.valueOf(this.typeIn)).add("typeInArray", Boolean.valueOf(this.typeInArray)).add("typeOut", Integer.valueOf(this.typeOut)).add("typeOutArray", Boolean.valueOf(this.typeOutArray)).add("outputFieldName", this.outputFieldName).add("safeParcelFieldId", Integer.valueOf(this.safeParcelFieldId)).add("concreteTypeName", getConcreteTypeName());
            Class<? extends FastJsonResponse> cls = this.concreteType;
            if (cls != null) {
                objectUtils.add("concreteType.class", cls.getCanonicalName());
            }
            Converter2<I, O> converter2 = this.wrappedConverter;
            if (converter2 != null) {
                objectUtils.add("converterName", converter2.getClass().getCanonicalName());
            }
            return objectUtils.toString();
        }

        @Override
        public final void writeToParcel(@NonNull Parcel parcel, int i) {
            // The fields are written between this header and finishObjectHeader, with ids matching
            // the constructor's parameter ids.
            int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
            SafeParcelWriter.writeInt(parcel, 2, this.typeIn);
            SafeParcelWriter.writeBoolean(parcel, 3, this.typeInArray);
            SafeParcelWriter.writeInt(parcel, 4, this.typeOut);
            SafeParcelWriter.writeBoolean(parcel, 5, this.typeOutArray);
            SafeParcelWriter.writeString(parcel, 6, this.outputFieldName, false);
            SafeParcelWriter.writeInt(parcel, 7, getSafeParcelableFieldId());
            // The concrete class is sent only by name, and the converter only in wrapped form.
            // concreteType and mappingDictionary do not cross the parcel.
            SafeParcelWriter.writeString(parcel, 8, getConcreteTypeName(), false);
            SafeParcelWriter.writeParcelable(parcel, 9, getConverterWrapper(), i, false);
            SafeParcelWriter.finishObjectHeader(parcel, headerStart);
        }
    }

    /**
     * Converts one field between its stored form (I) and its output form (O). getTypeIn and
     * getTypeOut report the type codes of those two sides.
     */
    @ShowFirstParty
    public interface Converter2<I, O> {
        /**
         * 返回转换器的输入类型编号。
         */
        int getTypeIn();

        /**
         * 返回转换器的输出类型编号。
         */
        int getTypeOut();

        /**
         * Maps an output value back to the form the response stores.
         */
        @NonNull
        I convertToStored(@NonNull O value);

        /**
         * Maps a stored value to its output form. The result may be null here, but
         * Field2.convertToOutput does not pass a null result on.
         */
        @Nullable
        O convertToOutput(@NonNull I value);
    }
}
