// Stand-in for the NBox cloud API, for tests: hooks that put projects, members, placements and stored
// files straight into the cloud stand-in's state, as the app's create, invite and upload calls would.
package com.zenlavo.nbox.server;

import com.zenlavo.nbox.server.CloudState.Doc;
import com.zenlavo.nbox.server.CloudState.Placement;
import com.zenlavo.nbox.server.CloudState.Project;

public final class ProjectHooks {
    private ProjectHooks() {}

    /** A project owned by the account's personal user; returns its shoot number. */
    public static String addProject(CloudServer s, String ownerLogin, String name) {
        synchronized (s.state) {
            Project p = new Project();
            p.id = s.state.id();
            p.number = String.valueOf(100000 + p.id);
            p.name = name;
            p.owner = s.state.accountByLogin(ownerLogin).personal;
            p.createdAt = CloudState.now();
            p.roles.put(p.owner.uid, CloudState.OWNER);
            s.state.projects.put(p.number, p);
            return p.number;
        }
    }

    /** Makes the account's personal user a member of the project with a role (2 manager, 3 shooter, 4 checker). */
    public static void addMember(CloudServer s, String shootNumber, String login, int role) {
        synchronized (s.state) {
            s.state.projects.get(shootNumber).roles.put(s.state.accountByLogin(login).personal.uid, role);
        }
    }

    /** A placement of the project; returns its id. */
    public static int addPlacement(CloudServer s, String shootNumber, String name) {
        synchronized (s.state) {
            Project p = s.state.projects.get(shootNumber);
            Placement pl = new Placement();
            pl.id = s.state.id();
            pl.project = p;
            pl.name = name;
            pl.type = "其他设备";
            pl.streamKey = s.state.random(16);
            pl.createdAt = CloudState.now();
            p.placements.add(pl);
            s.state.placements.put(pl.id, pl);
            return pl.id;
        }
    }

    /** A file stored in the placement, uploaded by the project's owner; returns its doc id. */
    public static int addFile(CloudServer s, int placementId, String fileName, long size) {
        synchronized (s.state) {
            Placement pl = s.state.placements.get(placementId);
            Doc d = new Doc();
            d.id = s.state.id();
            d.placement = pl;
            d.uploader = pl.project.owner;
            d.fileName = fileName;
            d.size = size;
            d.md5 = Accounts.md5(fileName);
            d.createdAt = CloudState.now();
            d.objectKey = "shoot/" + pl.project.number + "/" + pl.id + "/" + d.id + "_" + fileName;
            d.stored = true;
            pl.docs.add(d);
            s.state.docs.put(d.id, d);
            s.state.docsByKey.put(d.objectKey, d);
            return d.id;
        }
    }

    /** The review state of a file (reviewOperation's type). */
    public static int review(CloudServer s, int docId) {
        synchronized (s.state) { return s.state.docs.get(docId).review; }
    }
}
