/*
 * Base class for authenticated requests that copies the login and password from the SharedStore
 * singleton once, when each instance is built.
 */
package ru.teltelor.game.pojo;

import ru.teltelor.game.util.SharedStore;

public class AuthDataObject {

    /**
     * These values are read in field initializers and there are no setters, so later changes in
     * SharedStore do not reach objects that already exist.
     */
    private String login = SharedStore.getInstance().getLogin();


    private String password = SharedStore.getInstance().getPassword();


    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
