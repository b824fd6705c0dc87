/*
 * Lets an OkHttp Cookie survive Java serialization by writing its attributes one by one, because
 * both cookie fields are transient. writeObject emits the attributes from the wrapped cookie,
 * readObject rebuilds a new Cookie into clientCookies, and getCookies prefers that rebuilt cookie.
 */
package com.pelleza.huabanapp.model.api.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    /**
     * Set only by the constructor; after deserialization it is null because transient fields are
     * not restored.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookie){
        this.cookies = cookie;
    }

    /**
     * Reads must follow the exact order and types that writeObject wrote, or the stream's values
     * land in the wrong attributes.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {

        //read the object
        String name = (String) inputStream.readObject();
        String value = (String) inputStream.readObject();
        long expireTime = inputStream.readLong();
        String domain = (String) inputStream.readObject();
        String path = (String) inputStream.readObject();
        boolean secure = inputStream.readBoolean();
        boolean httpOnly = inputStream.readBoolean();
        boolean hostOnly = inputStream.readBoolean();
        boolean persistent = inputStream.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expireTime);
        // A host-only cookie must be rebuilt through hostOnlyDomain so that it keeps that flag.
        builder = hostOnly? builder.hostOnlyDomain(domain): builder.domain(domain);
        builder = builder.path(path);
        builder = secure? builder.secure(): builder;
        builder = httpOnly? builder.httpOnly(): builder;

        clientCookies = builder.build();

    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(cookies.name());
        outputStream.writeObject(cookies.value());
        outputStream.writeLong(cookies.expiresAt());
        outputStream.writeObject(cookies.domain());
        outputStream.writeObject(cookies.path());
        outputStream.writeBoolean(cookies.secure());
        outputStream.writeBoolean(cookies.httpOnly());
        outputStream.writeBoolean(cookies.hostOnly());
        outputStream.writeBoolean(cookies.persistent());
    }

    /**
     * Returns the rebuilt cookie after deserialization, and otherwise the one given to the
     * constructor.
     */
    public Cookie getCookies(){
        Cookie bestCookie = cookies;
        if(clientCookies != null){
            bestCookie = clientCookies;
        }
        return bestCookie;
    }
}
