package ttw.volumepro;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates every certificate check to the platform's default X509 trust manager.
 */
final class DefaultTrustManager implements X509TrustManager 
{	
	private final X509TrustManager defaultManager;
	
	DefaultTrustManager(MessageQueue messages)
	{
		this.defaultManager = findDefaultManager();
	}
	
	// Platform trust manager that performs the actual certificate validation
	private static X509TrustManager findDefaultManager()
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the JVM's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
			}
		}
		catch (GeneralSecurityException ex)
		{
			ex.printStackTrace();
		}
		// Returns null when no X509 manager is found or initialisation fails. The checks below
		// then reject every chain.
		return null;
	}
	
	@Override
	public final X509Certificate[] getAcceptedIssuers() 
	{
		// With no delegate, no issuers are advertised.
		return this.defaultManager != null ? this.defaultManager.getAcceptedIssuers() : new X509Certificate[0];
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] certificates, String type) throws CertificateException 
	{
		// Throws rather than returning so that a missing delegate fails the handshake instead of
		// accepting the chain.
		if (this.defaultManager == null) throw new CertificateException("No trust manager available");
		this.defaultManager.checkServerTrusted(certificates, type);
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] certificates, String type) throws CertificateException 
	{
		if (this.defaultManager == null) throw new CertificateException("No trust manager available");
		this.defaultManager.checkClientTrusted(certificates, type);
	}
}
