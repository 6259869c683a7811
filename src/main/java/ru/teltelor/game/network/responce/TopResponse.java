/*
 * Reply of getTop, holding a list of User entries in top_users. The list is returned by reference
 * and is null if never filled.
 */
package ru.teltelor.game.network.responce;

import java.util.ArrayList;

import ru.teltelor.game.pojo.User;

public class TopResponse {
    private ArrayList<User> top_users;

    public ArrayList<User> getTop_users() {
        return top_users;
    }

    public void setTop_users(ArrayList<User> top_users) {
        this.top_users = top_users;
    }

}
