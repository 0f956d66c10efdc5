package com.solrilia.util.android;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import com.solrilia.util.common.Logger;

public class StapleApplication extends Application {
	
	private static final X500Principal debugPrincipal = new X500Principal("CN=Android Debug,O=Android,C=US");

	private PackageInfo packageInfo;
	
	/** Returns the version name for the current build. Appends "/qa" to QA build.<br>
	 * @return The human readable version name.
	 */
	public String getVersionName(){
		String result = packageInfo.versionName+getVersionSuffix();
		
		if (isQaBuild()) result += "/qa";

		if (Logger.isEnabled()) result += "/log";

		return result;
	}
	
	/**Determines whether this is a QA build.
	 * @return True for a QA build, false otherwise.
	 */
	public boolean isQaBuild(){
		boolean result = false;
		
		try{
			Signature signature = packageInfo.signatures[0];
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			X509Certificate certificate=(X509Certificate)certificateFactory
				.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
			X500Principal subject = certificate.getSubjectX500Principal();
			result = subject.equals(debugPrincipal);
		} catch(Exception e){}
		
		return result;
	}
	
	/** Returns suffixed added to version name. It is always empty string in this realisation but it could be overridden to add any string suffix to version name.
	 * @return The string added to the version name.
	 */
	public String getVersionSuffix(){
		return "";
	}
	
	public boolean isEmulator(){
		return Build.FINGERPRINT.startsWith("generic");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Logger.setBackend(new NullLogger(this));
		
		try {
			packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("StapleApplication", "getting a package info: "+e.getMessage());
		}
	}
	
}
