/*
 * Retrofit converter factory that decodes every response body into a String after stripping a
 * leading UTF-8 BOM. The charset comes from the first source that works: the name given at
 * construction, then the Content-Type charset, then CharsetDetector's guess, with UTF-8 when
 * detection throws. A configured name that cannot be used falls through to the later steps instead
 * of failing.
 */
package app.script;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import util.CharsetDetector;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义的 Retrofit 转换器工厂
 * 自动处理 UTF-8 BOM
 */
public class TextResponseConverterFactory extends Converter.Factory {
    
    public String charsetName;
    
    public TextResponseConverterFactory() {
    }
    
    public TextResponseConverterFactory(String charsetName) {
        this.charsetName = charsetName;
    }

    // 不指定编码，与无参构造相同
    public TextResponseConverterFactory(int i) {
    }
    
    /**
     * 创建默认的转换器工厂
     * 自动检测编码
     */
    public static TextResponseConverterFactory createDefault() {
        // The int constructor leaves charsetName null, so decoding starts at the Content-Type
        // step.
        return new TextResponseConverterFactory(0);
    }
    
    /**
     * 创建指定编码的转换器工厂
     * @param charsetName 编码名称，如 "utf-8", "gbk"
     */
    public static TextResponseConverterFactory createWithCharset(String charsetName) {
        return new TextResponseConverterFactory(charsetName);
    }
    
    @Override
    public Converter<ResponseBody, String> responseBodyConverter(
            Type type, 
            Annotation[] annotations, 
            Retrofit retrofit) {
        // A converter is returned for every type and annotation set, so Retrofit never consults
        // converter factories added after this one.
        return body -> {
            // 读取原始字节
            byte[] bytes = body.bytes();
            
            // 移除 BOM
            bytes = Utf8BomUtils.removeBomBytes(bytes);
            
            // 如果指定了编码，直接使用
            if (!TextUtils.isEmpty(charsetName)) {
                try {
                    // Charset.forName throws for an unknown or unsupported name; the empty catch
                    // lets decoding go on to the next source.
                    return new String(bytes, Charset.forName(charsetName));
                } catch (Exception e) {
                    // 如果指定编码失败，继续按其他方式确定编码
                }
            }
            // 从 Content-Type 获取编码
            MediaType contentType = body.contentType();
            if (contentType != null && contentType.charset() != null) {
                Charset charset = contentType.charset();
                return new String(bytes, charset);
            }
            // 自动检测编码
            String detectedCharset = "utf-8";
            try {
                detectedCharset = CharsetDetector.detect(bytes);
            } catch (Exception e) {
                // 检测失败，使用默认的 UTF-8
            }

            // detectedCharset stays utf-8 only when detect throws; any name detect returns is used
            // as it is.
            return new String(bytes, Charset.forName(detectedCharset));
        };
    }
}
