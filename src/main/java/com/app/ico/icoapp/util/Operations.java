/*
 * Marks each server ICO as followed or not by checking whether an ICO with the same id is in the
 * database list. Returns the server ICOs in their original order.
 */
package com.app.ico.icoapp.util;

import com.app.ico.icoapp.data.Ico;

import java.util.ArrayList;
import java.util.List;

public class Operations {
    // Method to check which ICOs are in followed list and add them followed field;
    public static List<Ico> getSynchronizedList(List<Ico> serverIcos, List<Ico> databaseIcos){

                    List<Ico> synchronizedList = new ArrayList<>();

                    // The server objects themselves are changed and added, so callers holding the
                    // input list also see the new following flags. Each lookup scans the whole
                    // database list.
                    for (Ico icoFromServer : serverIcos) {

                        if (fromDatabase(icoFromServer, databaseIcos)) {
                            icoFromServer.setFollowing(true);
                        }
                        else {
                            icoFromServer.setFollowing(false);
                        }
                        synchronizedList.add(icoFromServer);
                    }

        return synchronizedList;
    }

    private static boolean fromDatabase(Ico ico, List<Ico> databaseIcos){

        for (Ico icoFromDatabase : databaseIcos){
            // Calls equals on the database entry's id, so a database ICO with a null id throws
            // NullPointerException.
            if(icoFromDatabase.getId().equals(ico.getId())){
                return true;
            }
        }

        return false;
    }

}
