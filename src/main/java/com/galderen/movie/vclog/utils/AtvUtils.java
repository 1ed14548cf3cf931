/*
 * Gathers facts about the Android device and its network: app version, model, OS release, memory,
 * IMEI, connection type, a per-install ID, /proc file text, and MAC and IPv4 addresses. The static
 * methods are independent apart from two pieces of shared state: a 15-thread pool handed out by
 * getPool, and the install ID cached in sID under a synchronized getter. MAC lookups use several
 * sources, each with its own fallback: Wi-Fi connection info, the eth0 interface, sysfs address
 * files and netcfg output. Most failures are sent to the error collector and turned into a default
 * value.
 */
package com.galderen.movie.vclog.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AtvUtils {
	
	/**
	 * Built once when the class loads and shared by every caller of getPool; nothing here shuts it
	 * down.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(15);
	private static final int THREAD_MAX_NUMBER = 15;
			
	public static ExecutorService getPool(){
		return executorService;
	}
	
	/**
	 * Returns the app's versionName, or "unknownVersion" if the package lookup fails.
	 */
	public static String getVersion(Context context){
		String versionName = "unknownVersion";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}
	
	/**
	 * 设备版本
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * 获取mac地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getMacAddressNew(Context context){
		try {
			String mac = "";
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			int wifiState = wifiManager.getWifiState();
			
			// State 3 is WifiManager.WIFI_STATE_ENABLED; for any other state the eth0 address is
			// used, also without colons.
			if (wifiState == 3) {
				WifiInfo wifiInfo = wifiManager == null ? null : wifiManager
						.getConnectionInfo();
				if (wifiInfo != null)
					mac = wifiInfo.getMacAddress();
				// Drops the colons so both branches return the same form, e.g. "aa:bb:cc:dd:ee:ff"
				// becomes "AABBCCDDEEFF".
				if(mac.contains(":")){
					String[] splits = mac.split(":");
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < splits.length; i++) {
						buffer.append(splits[i]);
					}
					mac = buffer.toString();
				}
				return mac.toUpperCase().toString();
			} else {
				return getMacAddress(false);
			}
		} catch (Exception e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
		}
		return "";
		
	}
	
	
	/**
	 * 获取mac地址
	 * 
	 * @param appendColon
	 *            是否用:隔开
	 * @return
	 */
	public static String getMacAddress(boolean appendColon) {
		String mac = "";
		StringBuffer sb = new StringBuffer();
		try {
			byte[] mByte = getHardwareAddress();
			if (mByte != null) {
				for (int i = 0; i < mByte.length; i++) {
					// Masking with 0xFF stops sign extension: (byte)0xBC is -68 and would print as
					// "ffffffbc"; masked it gives "bc", and 0x0A gives "a", which is padded to
					// "0A".
					String s = Integer.toHexString(mByte[i] & 0xFF);
					if (s.length() == 1) {
						sb.append("0");
					}
					sb.append(s.toUpperCase());
					if (appendColon) {
						sb.append(":");
					}
				}
			}
			// Removes the trailing colon, so {0x0A, 0xBC} gives "0A:BC". With no bytes the buffer
			// is empty, substring(0, -1) throws, and the catch leaves mac empty.
			if (appendColon) {
				mac = sb.substring(0, sb.length() - 1);
			} else {
				mac = sb.toString();
			}
		} catch (Exception e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
		}
		return mac;
	}
	
	
	/**
	 * Returns the hardware address of the interface named "eth0", or null if there is none or
	 * listing fails.
	 */
	private static byte[] getHardwareAddress() {
		byte[] hardwareAddress = null;
		NetworkInterface iF = null;
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				iF = interfaces.nextElement();
				String networkName = iF.getName();

				if ((networkName).equals("eth0")) {
					hardwareAddress = iF.getHardwareAddress();
					break;
				}
			}
		} catch (SocketException e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
		}
		return hardwareAddress;
	}
	
	/**
	 * 获取ip地址
	 * 
	 * @return
	 */
	public static String getLocalIPV4Address() {
		// Returns the first non-loopback IPv4 address, in whatever order the interfaces and
		// addresses are listed.
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			ExceptionErrorCollectManager.getInstance().collectError(ex);
			ex.printStackTrace();
		}
		// Used when no such address exists or when listing fails.
		return "192.168.1.1";
	}
	
	
	/**
	 * 获取 mac 地址
	 * @return
	 */
	public static String getMac() {

		String macSerial = "";
		String str = "";
		Process pp = null;
		LineNumberReader input = null;
		try {
			pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");

			InputStreamReader ir = new InputStreamReader(pp.getInputStream());

			input = new LineNumberReader(ir);

			// Takes only the first line the command prints, trimmed; if there is no output,
			// macSerial stays empty.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
			input.close();
			ir.close();
		} catch (IOException ex) {
			ExceptionErrorCollectManager.getInstance().collectError(ex);
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
			// Ends the child process whether or not reading succeeded.
			if (pp != null) {
				pp.destroy();
			}
		}
		return macSerial;
	}
	
	public static final String meminfo = "/proc/meminfo";// 系统内存文件路径
	public static final String cpuinfo = "/proc/cpuinfo";// cpu内存文件路径
	
	
	/**
	 * Returns total RAM in bytes.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static long getDeviceMem(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		mActivityManager.getMemoryInfo(memoryInfo);
		// Before API 16 totalMem is not available, so /proc/meminfo is read in kB and converted:
		// 1005964 kB × 1024 = 1030107136 bytes.
		if (getSDKVersionNumber() < 16) {
			return getTotalMemorySize(context) * 1024L;
		} else {
			return memoryInfo.totalMem;
		}
	}
	
	/**
	 * Get the Android SDK verson,If you use Android SDK 2.2 above,you may better
	 * use {@link Build.VERSION.SDK_INT}<br>
	 * <br>
	 * 
	 * @return the Android SDK verson
	 */
	public static int getSDKVersionNumber() {
		try {
			int sdkVersion;
			sdkVersion = Build.VERSION.SDK_INT;
			return sdkVersion;
		} catch (NumberFormatException e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			return 0;
		}
	}

	/**
	 * 得到全部的内存
	 * 
	 * @return
	 */
	public static long getTotalMemorySize(Context context) {
		// 读取的第一行含有内存信息，如：MemTotal: 1005964 kB
		long memSize = 0;

		FileReader fileReader;
		try {
			fileReader = new FileReader(meminfo);
			BufferedReader bufferedReader = new BufferedReader(fileReader, 2048);

			String memTotalString = bufferedReader.readLine();
			// Cuts from the label onward so that stripping non-digits leaves only the size:
			// "MemTotal: 1005964 kB" gives 1005964.
			String memTotal = memTotalString.substring(memTotalString.indexOf("MemTotal:"));
			bufferedReader.close();

			// 去掉所有非数字字符，剩下的就是数字了
			memSize = Integer.parseInt(memTotal.replaceAll("\\D+", ""));
		} catch (IOException e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
		}
		return memSize;
	}
	
	/**
	 * 获取手机的唯一识别码（IMEI）
	 * 
	 * @return IMEI
	 */
	public static String getIMEI(Context context) {
		// Any exception leaves the result empty; otherwise it is whatever getDeviceId returns.
		String id = "";
		try {
			TelephonyManager tml = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			id = tml.getDeviceId();
		} catch (Exception ex) {
			ExceptionErrorCollectManager.getInstance().collectError(ex);
			ex.printStackTrace();
		}
		return id;
	}
	
	/**
	 * 网络连接类型
	 * @param context
	 * @return  1 为移动网络
	 * @return  2 为WiMAX或以太网络
	 * @return  3 为蓝牙网络
	 * @return  0 为其他网络
	 * @return -1 为无网络
	 */
	public static int isWifi(Context context){
		// Wi-Fi does not have its own code: TYPE_WIFI falls through to 0 along with every other
		// type not listed.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  	NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
	  	if (activeNetInfo==null) {
			return -1;
		}
	  	int netType = activeNetInfo.getType();
	  	if (netType==ConnectivityManager.TYPE_MOBILE) {
			return 1;
		}else if (netType==ConnectivityManager.TYPE_WIMAX || netType==ConnectivityManager.TYPE_ETHERNET) {
				return 2;
		}else if (netType==ConnectivityManager.TYPE_BLUETOOTH) {
				return 3;
			}else {
				return 0;
		}
	}
	
	/**
	 * @param context 上下文
	 * @return  设备唯一id
	 */
	public static synchronized String getsIDid(Context context) {
		// The first call in a process reads the file, or creates it, and caches the result in sID;
		// later calls return the cached value. The method is synchronized so concurrent first
		// calls do not both create the file.
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				// A fresh random UUID is written only when the file is missing, so the ID stays
				// the same until app data is cleared.
				if (!installation.exists())
					writeInstallationFile(installation);
				sID = readInstallationFile(installation);
			} catch (Exception ex) {
				ExceptionErrorCollectManager.getInstance().collectError(ex);
				// A failure here throws to the caller instead of returning a default.
				throw new RuntimeException(ex);
			}
		}
		return sID;
	}
	
	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// Reads the whole file, sized by its length, and decodes it with the default charset,
		// giving back the UUID text that was written.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation)
			throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}
	/**
	 * The file name under the app's files directory that holds the ID.
	 */
	private static final String INSTALLATION = "INSTALLATION";
	/**
	 * Cache of the install ID; it stays null until getsIDid succeeds.
	 */
	private static String sID = null;
	
	
	/**
	 * 获取设备硬件信息
	 * 
	 * @return
	 */
	public static String getHardInfo(String proc) {
		// Flattens a "key : value" file such as cpuinfo into one line. For example, "processor\t:
		// 0" and "BogoMIPS : 38.40" become "processor:0,BogoMIPS:38.40".
		String cInfoSRT = "";
		BufferedReader buffer = null;
		StringBuilder cpuinfoSB = new StringBuilder();
		try {
			buffer = new BufferedReader(new FileReader(new File(proc)));
			String s = "";
			while ((s = buffer.readLine()) != null) {
				if (!s.trim().equals("")) {
					cpuinfoSB.append(",");
					// The limit of -1 keeps trailing empties, so "Features:" becomes "Features:".
					// Text after a second colon is dropped: "a:b:c" becomes "a:b".
					String[] cpuinfos = s.split(":", -1);
					if (cpuinfos.length > 1) {
						cpuinfoSB.append(cpuinfos[0].trim());
					}
					cpuinfoSB.append(":");
					// A non-blank line without ':' is kept whole after the ':'; reading goes on.
					cpuinfoSB.append(cpuinfos.length > 1 ? cpuinfos[1].trim() : cpuinfos[0].trim());
				}
			}

		} catch (Exception e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			PkLog.e("hard", "getCPUFeature error," + e.toString());
		} finally {
			try {
				if (buffer != null)
					buffer.close();
			} catch (IOException e) {
				ExceptionErrorCollectManager.getInstance().collectError(e);
				PkLog.e("hard", "getCPUFeature error," + e.toString());
			}
		}
		cInfoSRT = cpuinfoSB.toString();

		// Each kept line adds a leading comma, so the first one is removed; an unreadable file
		// returns whatever was gathered before the error.
		if (cInfoSRT.startsWith(",")) {
			cInfoSRT = cInfoSRT.substring(1, cInfoSRT.length());
		}
		return cInfoSRT;
	}
	
	/** 
     * 依次从wlan0、eth0和netcfg获取mac地址
     *  
     * @return 未获取到时为空字符串
     */  
    public static String getMacAddressCMD() {  
        // Each source is read only if the previous ones gave nothing usable.
        String macSerial = "";
        if (StringUtils.isNull(macSerial)) {
			PkLog.d("Utils","wlan0 gotten");
			BufferedReader reader = null;  
	        try {  
	            reader = new BufferedReader(new FileReader(new File(  
	                    "/sys/class/net/wlan0/address")));  
	            while (true) {  
	                String s = reader.readLine();  
	                if (s == null)  
	                    break;  
	                // Keeps the last non-blank line of the file, trimmed.
	                if (!s.trim().equals("")) {  
	                	 PkLog.d("Utils","line is " + s);
							macSerial = s.trim();
							PkLog.d("Utils","macSerial is " + macSerial);
	                } 
	            }  
	        } catch (Exception e) {  
	        	ExceptionErrorCollectManager.getInstance().collectError(e);
	            e.printStackTrace(); 
	        } finally {  
	            try {  
	                if (reader != null)  
	                    reader.close();  
	            } catch (IOException e) {  
	            	ExceptionErrorCollectManager.getInstance().collectError(e);
	                e.printStackTrace();  
	            }  
	        } 
		}
        /**  
         * eth0 网卡获取mac  
         */  
        if (StringUtils.isNull(macSerial.replace(":", "").replace("0", ""))) {  
            PkLog.d("Utils","eth0 is gotten");
            BufferedReader reader = null;  
            try {  
                reader = new BufferedReader(new FileReader(new File(  
                        "/sys/class/net/eth0/address")));  
                while (true) {  
                    String s = reader.readLine();  
                    if (s == null)  
                        break;  
                    if (!s.trim().equals("")) {  
                    	 PkLog.d("Utils","line is " + s);
						macSerial = s.trim();
						PkLog.d("Utils","macSerial is " + macSerial);
                    } 
                }  
            } catch (Exception e) {  
            	ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace(); 
            } finally {  
                try {  
                    if (reader != null)  
                        reader.close();  
                } catch (IOException e) {  
                	ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();  
                }  
            }  
        
			
		} 
        /**
         * 获取netcfg返回值  
         */
        if (StringUtils.isNull(macSerial.replace(":", "").replace("0", ""))){
        	PkLog.d("Utils","netcfg is gotten");  
        	InputStreamReader ir = null;  
            BufferedReader input = null;  
            try {  
                Process pp = Runtime.getRuntime().exec("netcfg");  
                ir = new InputStreamReader(pp.getInputStream());  
                input = new BufferedReader(ir);  
                while (true) {  
                    String str = input.readLine();  
                    if (str == null)  
                        break;  
                    if (str.trim().equals("")) continue;  
                    PkLog.d("Utils","line is " + str);
    				// Only rows with exactly five whitespace-separated columns are used; the fifth
    				// column is taken as the MAC.
    				String[] param = str.split("\\s+");
    				if (param.length == 5) {						
    					String devName = param[0].trim().toLowerCase();
    					String status = param[1].trim().toLowerCase();
    					String ip = param[2].trim().toLowerCase();
    					// Skips p2p and loopback devices, interfaces that are down, and rows whose
    					// IP is 127.0.0.1.
    					if (devName.startsWith("p2p")) continue;
    					if (devName.startsWith("lo")) continue;
    					if (status.equals("down")) continue;
    					if (ip.startsWith("127.0.0.1")) continue;
    					macSerial = param[4].trim();						
    					// An all-zero address is cleared so the scan goes on; the first usable row
    					// stops it.
    					if(StringUtils.isNull(macSerial.replace(":", "").replace("0", ""))){
    						macSerial = "";
    					}
    					PkLog.d("Utils","macSerial is " + macSerial);
    					if (StringUtils.isNotNull(macSerial)) break;						
    				}
                }
            } catch (IOException e) {  
            	ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace(); 
            }finally{
            	try {  
                    if (input != null)  
                    	input.close();  
                    if (ir != null)  
                   	 ir.close();  
                 }catch (IOException e) {  
                	 ExceptionErrorCollectManager.getInstance().collectError(e);
                     e.printStackTrace();  
                 } 
            }
                      
		} 
      // Returns the value in the form its source gave, with colons if it had them. It is empty
      // only if every source failed.
      return macSerial;
        
    }
	
	
	
	
	
	

}
