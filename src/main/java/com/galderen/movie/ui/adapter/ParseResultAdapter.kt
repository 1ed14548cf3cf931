/*
 * Fills each sniff-result row with the parser's display name, a WEB or JSON type tag taken from
 * the parser's method, and the sniffed URL.
 */
package com.galderen.movie.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galderen.movie.R
import result.ParseResult

/**
 * 解析结果嗅探列表适配器
 * 显示哪个解析中成功嗅探的列表
 */
class ParseResultAdapter : BaseQuickAdapter<ParseResult, BaseViewHolder>(
    R.layout.item_sniff_result
) {

    override fun convert(holder: BaseViewHolder, item: ParseResult) {
        // The type tag starts hidden on each bind, because rows are recycled, and only the
        // branches below show it.
        holder.setGone(R.id.tv_sniff_type, true)
        val parseConfig = item.parserConfig
        if (parseConfig != null) {
            // A parser with a null or empty name shows "未知", and the type tag stays hidden.
            if (parseConfig.name.isNullOrEmpty()) {
                holder.setText(R.id.tv_sniff_name, "未知")
            } else {
                if (!parseConfig.isSubscription) {
                    holder.setText(R.id.tv_sniff_name, parseConfig.name)
                } else {
                    val subscriptionName = parseConfig.subscription.name
                    // For example, parser "A" from subscription "B" shows "A - B".
                    holder.setText(R.id.tv_sniff_name, "${parseConfig.name} - $subscriptionName")
                }
                holder.setGone(R.id.tv_sniff_type, false)
                // Method 1 shows WEB and 2 shows JSON. Any other value hides the tag again.
                when (parseConfig.method) {
                    1 -> holder.setText(R.id.tv_sniff_type, "WEB")
                    2 -> holder.setText(R.id.tv_sniff_type, "JSON")
                    else -> holder.setGone(R.id.tv_sniff_type, true)
                }
            }
        } else {
            holder.setText(R.id.tv_sniff_name, "默认")
            holder.setGone(R.id.tv_sniff_type, false)
            // In this branch parserConfig is null, so this check always yields "WEB".
            holder.setText(R.id.tv_sniff_type, if (item.parserConfig != null) "JSON" else "WEB")
        }
        holder.setText(R.id.tv_sniff_url, item.url)
    }
}
