/*
 * Resolves a domain name off the main thread and reports the result to a listener as a DnsInfo.
 * parseDns checks its inputs and starts a new thread running DnsLookupTask. That task builds the
 * DnsInfo through lookupDomain and resolveDomainInfo, then posts the listener call to the
 * activity's UI thread. resolveDomainInfo takes the addresses and lookup time from
 * NetworkUtils.getDomainIp and formats them. It repeats the lookup once when the first try fails
 * after more than 10000 ms.
 */
package com.galderen.movie.netdiagnosis;

import android.content.Context;
import android.text.TextUtils;

import com.galderen.movie.activity.base.PumpkinNoSwipBaseActivity;
import com.galderen.movie.utils.NetworkUtils;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class GetDnsInfo {
    // 域名解析监听接口
    public interface DnsDomainParseLisener {
        public void parseResult(DnsInfo dnsInfo);
    }

    // DNS 信息
    public static class DnsInfo {
        /**
         * domain and domain2Ip start empty, but domainParseTime starts null, so toString prints
         * "null" for the time until a result is stored.
         */
        private String domain = "";		//域名
        private boolean domainParseResult;	//域名解析结果
        private String domain2Ip = "";		//域名解析的IP
        private String domainParseTime; //域名解析时间
        
        public DnsInfo() {
            
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public boolean isDomainParseResult() {
            return domainParseResult;
        }
        
        public void setDomainParseResult(boolean domainParseResult) {
            this.domainParseResult = domainParseResult;
        }

        public String getDomain2Ip() {
            return domain2Ip;
        }

        public void setDomain2Ip(String domain2Ip) {
            this.domain2Ip = domain2Ip;
        }
        
        public String getDomainParseTime() {
            return domainParseTime;
        }
        
        public void setDomainParseTime(String domainParseTime) {
            this.domainParseTime = domainParseTime;
        }
        
        @Override
        public String toString() {
            StringBuilder info = new StringBuilder();
            info.append("域名：");
            info.append(domain);
            
            info.append("\n域名解析结果 ：");
            info.append(domainParseResult? "成功" : "失败");
            
            info.append("\n域名解析的IP：");
            info.append(domain2Ip);
            
            info.append("\n域名解析时间：");
            info.append(domainParseTime);
            info.append("\n");
            
            return info.toString();
        }
        
        /**
         * Keys match the field names except "isDomainParseResult", and the values are the raw
         * fields.
         */
        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<String, Object>();
            
            map.put("domain", domain);
            map.put("isDomainParseResult", domainParseResult);
            map.put("domain2Ip", domain2Ip);
            map.put("domainParseTime", domainParseTime);
            
            return map;
        }
    }
    
    public void parseDns(final Context context, String domain, final DnsDomainParseLisener lisener) {
        // With no listener there is nowhere to send a result, so the call does nothing. A null
        // context or an empty domain reports null at once on the caller's thread, without starting
        // a thread.
        if(lisener == null) return;
        
        if (context == null) {
            lisener.parseResult(null);
            return;
        }
        
        if(TextUtils.isEmpty(domain)) {
            lisener.parseResult(null);
            return;
        }
        
        // Each call starts its own thread, and nothing limits how many run at once.
        Thread workThread = new Thread(new DnsLookupTask(context, domain, lisener));
        workThread.start();
    }
    
    private class DnsLookupTask implements Runnable {
        Context context = null;
        String domain = null;
        
        DnsDomainParseLisener listener = null;
        
        DnsLookupTask(Context context, String domain, DnsDomainParseLisener lisener) {
            this.context = context;
            this.domain = domain;
            this.listener = lisener;
        }

        @Override
        public void run() {
            // The lookup blocks, so it runs here on the worker thread. The context must be a
            // PumpkinNoSwipBaseActivity, because it is cast to post the result to the UI thread.
            final DnsInfo info = lookupDomain(this.context, this.domain);
            ((PumpkinNoSwipBaseActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.parseResult(info);	
                }
            });
        }
    }
    
    private DnsInfo lookupDomain(Context context, String domain) {
        // The domain is stored before resolving, so even a failed result names it.
        DnsInfo info = new DnsInfo();
        
        info.setDomain(domain);
        
        resolveDomainInfo(domain, info);
        
        return info;
    }
    
    private void resolveDomainInfo(String domain, DnsInfo info) {

        Map<String, Object> ipInfo = NetworkUtils.getDomainIp(domain);
        // domainUsetime must be a decimal string, since parseInt throws on anything else. For
        // example, "2500" becomes 2500/1000, truncated to "2s", while "800" and "1000" stay
        // "800ms" and "1000ms".
        String time = (String) ipInfo.get("domainUsetime");
        InetAddress[] ips = (InetAddress[]) ipInfo.get("domainIp");
        String useTimes = "";
        if(Integer.parseInt(time)>1000){
            useTimes = Integer.parseInt(time)/1000+"s";
        }else{
            useTimes = time+"ms";
        }
        if(ips!=null) {
			String ipsList = "";
			// Addresses are joined with commas and the trailing comma is cut, so two addresses
			// give "a,b". An empty array still counts as success, with an empty address string.
			for (InetAddress ip : ips) {
				ipsList = ipsList + ip.getHostAddress() + ",";
			}
			if(ipsList.length() > 1){
			    ipsList = ipsList.substring(0, ipsList.length() - 1);
			}
			info.setDomainParseResult(true);
			info.setDomain2Ip(ipsList);
			info.setDomainParseTime(useTimes);
        } else {
            // 首次解析超时则再解析一次
            if(Integer.parseInt(time)>10000) {
                Map<String, Object> ipInfo2 = NetworkUtils.getDomainIp(domain);
                String time2 = (String) ipInfo2.get("domainUsetime");
                InetAddress[] ips2 = (InetAddress[]) ipInfo2.get("domainIp");
                String useTimes2 = "";
                if (Integer.parseInt(time2) > 1000) {
                    useTimes2 = " (" + Integer.parseInt(time2) / 1000 + "s)";
                } else {
                    useTimes2 = time2 + "ms";
                }
                if (ips2 != null) {
                    String ipsList2 = "";
                    for (InetAddress ip2 : ips2) {
                        ipsList2 = ipsList2 + ip2.getHostAddress() + ",";
                    }
                    if (ipsList2.length() > 0) {
                        ipsList2 = ipsList2.substring(0, ipsList2.length() - 1);
                    }
                    info.setDomainParseResult(true);
                    info.setDomain2Ip(ipsList2);
                    info.setDomainParseTime(useTimes2);
                } else {
                    info.setDomainParseResult(false);
                    info.setDomain2Ip("");
                    info.setDomainParseTime("");
                }
            }else{
                info.setDomainParseResult(false);
                info.setDomain2Ip("");
                info.setDomainParseTime("");
            }

        }
    }
}
