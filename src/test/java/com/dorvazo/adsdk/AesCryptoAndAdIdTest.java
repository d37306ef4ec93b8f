/*
 * Proves the encryption format by decrypting with a standard JDK cipher. Proves the binder glue by
 * driving the stub with an attached local interface, a null binder, and a hand-written remote
 * Binder that answers transactions itself.
 */
package com.dorvazo.adsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesCrypto.encrypt is AES/CBC/PKCS5 with the key as IV. AdvertisingIdService.Stub.asInterface
 * over a local service and over a remote binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AesCryptoAndAdIdTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void encryptsWithAesCbcAndTheKeyAsIv() throws Exception {
        // A 16-byte key selects AES-128 and is also the block length that CBC needs for the IV.
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] plain = "{\"slot\":\"slot-1\",\"count\":1}".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = AesCrypto.encrypt(plain, key);
        // The 27-byte JSON pads under PKCS5 to the next 16-byte boundary, which is 32 bytes, or
        // two blocks.
        assertEquals(32, encrypted.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // Decrypting back to the exact input proves both the mode and the use of the key as IV.
        assertArrayEquals(plain, cipher.doFinal(encrypted));
    }

    @Test
    public void asInterfaceGivesTheLocalServiceOrAProxyOverTheBinder() throws RemoteException {
        AdvertisingIdService.Stub local = new AdvertisingIdService.Stub() {
            @Override
            public String getId() {
                return "local-id";
            }

            @Override
            public boolean setAdTrackingEnabled(boolean enabled) {
                return enabled;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this;
            }
        };
        // Attaching the descriptor makes queryLocalInterface return this object, so asInterface
        // hands back the same instance with no proxy.
        local.attachInterface(local, DESCRIPTOR);
        assertSame(local, AdvertisingIdService.Stub.asInterface(local));
        // A null binder yields null rather than a proxy.
        assertNull(AdvertisingIdService.Stub.asInterface(null));

        final boolean[] trackingArg = new boolean[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface fails unless the proxy wrote the descriptor as the parcel's
                // interface token.
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                // Code 1 must be getId. Any other code is treated as setAdTrackingEnabled: the
                // boolean argument is read as an int, and the reply is 1 for true.
                if (code == 1) {
                    reply.writeString("remote-id");
                } else {
                    trackingArg[0] = data.readInt() != 0;
                    reply.writeInt(1);
                }
                return true;
            }
        };
        AdvertisingIdService proxy = AdvertisingIdService.Stub.asInterface(remote);
        assertEquals("remote-id", proxy.getId());
        assertTrue(proxy.setAdTrackingEnabled(true));
        // Shows the proxy wrote true as a nonzero int.
        assertTrue(trackingArg[0]);
        // The proxy's binder is the remote object it wraps.
        assertSame(remote, proxy.asBinder());
    }
}
