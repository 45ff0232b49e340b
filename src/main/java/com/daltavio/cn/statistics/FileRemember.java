/*
 * Uploads locally stored statistics files in the background. FileRememberThread loops while the
 * shared isSubmiting flag is true. On each pass it scans the "files" folder under the storage path
 * for files whose extension ends in "Rem", reads each one through ReadLocalSetting and posts it
 * with the device id and version name. A successful reply renames the file to a free "Send<n>"
 * name, so later passes skip it. The finally block clears the flag and may run the exit teardown.
 */
package com.daltavio.cn.statistics;

import android.content.Context;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.util.TopActivityHolder;
import com.daltavio.cn.model.ControlPad;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.model.SoftManager;
import com.daltavio.cn.util.FileUtils;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.util.ServiceShutdown;
import com.daltavio.cn.util.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRemember {
	/**
	 * Shared run flag: the thread's loop runs only while it is true, so it must be set before the
	 * thread starts, and every exit path sets it back to false.
	 */
	static boolean isSubmiting=false;
	private static Date mServerTime;
	static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Checked and reset as the upload thread ends; if it is true and the application is exiting,
	 * it triggers the teardown in the finally block.
	 */
	public static boolean isSubmitShutDown=false;
	public static void Remember(final Context context,final clickRemember remember){
	}
	public static void Sumbit(){
	}
	private static class FileRememberThread extends Thread{
		@Override
		public void run() {
			try{
				while(FileRemember.isSubmiting){
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					FileRemember.getServerTime();
					File f=new File(NetworkUtils.getStoragePath(FBSApplication.getInstance())+"/files");
					boolean isFind=false;
					if(f.exists()){
						final String url=UrlConfig.getStatisticsUrl();
						Context context=FBSApplication.getInstance();
						final String PackgeName=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
						final String deviceID=ControlPad.GetInstance().getDevices_id();
						// Without a device id nothing is sent: the flag is cleared and the run
						// ends, and the finally block still runs.
						if(deviceID==null){
							FileRemember.isSubmiting=false;
							return;
						}
						File[] fils = f.listFiles();
						for(File item : fils){
							// Only pending files match; for example a.Rem is picked, while a.Send0
							// from an earlier upload is not.
							if(FileUtils.getExtension(item.getPath()).endsWith("Rem")){
								Date dnow=new Date();
								String snow=logfile.format(dnow);
								Date date=null;
								try {
									// Formatting now and parsing it back gives today at midnight;
									// date stays null only if that parse fails, which skips the
									// upload.
									date= logfile.parse(snow);
								} catch (Exception e) {
								}
								try{
									// A name that does not parse as yyyy-MM-dd only prints a stack
									// trace; the file is still uploaded.
									logfile.parse(FileUtils.getNameWithoutExtension(item.getPath()));
								}catch(ParseException e){
									e.printStackTrace();
								}
								if(date!=null){
									try {
										Thread.sleep(5000);
									}catch (Exception e) {
										e.printStackTrace();
									}
									String msg=ReadLocalSetting(context, item.getPath());
									// A missing, unreadable or comma-free file yields null and is
									// skipped without being renamed.
									if(msg==null){
										continue;
									}
									Map<String, String> postParams = new HashMap<String, String>();
									postParams.put("deviceId",deviceID);
									postParams.put("versionName",PackgeName);
									postParams.put("clientVersionId","2");
									// File text such as x,y, is trimmed to x,y by ReadLocalSetting
									// and sent as [x,y].
									postParams.put("data","["+msg+"]");
									String res=HttpUtil.post(url, postParams, "application/x-www-form-urlencoded");
									// No reply, or one that cannot be parsed, ends the whole run
									// through finally and leaves this file and later ones as Rem
									// for a later run.
									if(res == null){
										return;
									}
									JSONObject jsupdate=HttpUtil.parseJson(res);
									if(jsupdate == null){
										return;
									}
									boolean isSuccess = false;
									try {
										isSuccess = jsupdate.getBoolean("success");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									if(isSuccess){
										//找一个未被占用的Send序号文件名，把已上传的文件改名为它
										try {
											int ii=0;
											while(true){
												// Tries Send0, Send1 and so on in turn; if a.Send0
												// already exists, a.Rem becomes a.Send1.
												File newFile = new File(item.getPath().replace("Rem", "Send"+ii));
												if(newFile.exists()){
													ii++;
													Thread.sleep(100);
												}else{
													// Only a successful rename causes another pass; a
													// failed rename leaves the file as Rem.
													if(item.renameTo(newFile)){
														isFind=true;
													}
													break;
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
						// A pass that sent and renamed nothing ends the loop; otherwise isFind is reset and
						// the directory is scanned again.
						if(!isFind){
							FileRemember.isSubmiting=false;
							break;
						}else{
							isFind=false;
						}
					}else{
						// The folder is created and the loop goes round again; the new empty
						// folder then yields no rename, which ends the run.
						f.mkdirs();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				FileRemember.isSubmiting=false;
				if(FileRemember.isSubmitShutDown){
					FileRemember.isSubmitShutDown=false;
					if(FBSApplication.isExiting){
						SoftManager.getInstance().Destroy();
						TopActivityHolder.getInstance().finishAllActivities();
						OptimizationManager.destroy();
						LoginManager.GetInstance().destroy();
						ServiceShutdown.getInstance().release();
					}
				}
			}
		}
	}
	/**
	 * Reads the whole file into one buffer sized by available() and decodes it with the default
	 * charset. Returns the text before the last comma, or null if the file is missing or
	 * unreadable, a read fails, or there is no comma.
	 */
	static String ReadLocalSetting(Context ctx,String filePath) {
		File f = new File(filePath);
        String resultJSON = null;
        if(f.exists() && f.canRead()){
            FileInputStream fin;
            byte[] buffer;
            try {
                fin = new FileInputStream(f);
                try {
                    buffer = new byte[fin.available()];
                    fin.read(buffer);
                    String data=new String(buffer);
                    fin.close();
                    // With no comma, lastIndexOf gives -1 and substring throws; the generic catch
                    // swallows this, so null is returned.
                    resultJSON = data.substring(0, data.lastIndexOf(","));       
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
                
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resultJSON;
    }
	
	public static void getServerTime(){
	}
}
