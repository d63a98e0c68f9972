/*
 * Stores and reads device configuration rows in the deviceConfig table through Room, with rows
 * found mostly by id, user_id, device_type or placement_id. The constructor prepares an
 * insert-or-replace adapter and one reusable statement per update or delete. Each write acquires
 * its statement, binds values in placeholder order, runs it in a transaction that rolls back if an
 * exception escapes, then releases the statement. Each read borrows a pooled RoomSQLiteQuery,
 * opens a cursor, maps columns to DeviceConfigBean by name, and closes the cursor and releases the
 * query in a finally block. Every method blocks the calling thread and first runs Room's
 * assertNotSuspendingTransaction check.
 */
package com.zenlavo.nbox.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavo.nbox.entity.DeviceConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All instance state is the database reference and the prepared statements built once in the
 * constructor, so one instance serves every call. When a caller finds a shared statement already
 * in use, Room compiles a separate statement for it instead of making it wait.
 */
public final class DeviceConfigDao_Impl implements DeviceConfigDao {
    /**
     * Every transaction, compiled statement and cursor in this class goes through this database,
     * so all writes here share its connection and its transaction state.
     */
    private final RoomDatabase database;
    /**
     * Each SharedSQLiteStatement field compiles its SQL only on the first acquire and hands back
     * the same compiled statement while it is free. A method must call release on what it
     * acquired; otherwise later callers get a newly compiled statement each time.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteBySnCodeStatement;
    /**
     * Filters on user_id, other_device and device_type together, and is used only by
     * delDeviceByType. A row is removed only when all three values match.
     */
    private final SharedSQLiteStatement deleteByOtherDeviceStatement;
    /**
     * Writes a whole DeviceConfigBean. EntityInsertionAdapter acquires its own shared statement,
     * fills it through bind() below, executes the insert and releases the statement, all inside
     * insert().
     */
    private final EntityInsertionAdapter<DeviceConfigBean> insertAdapter;
    /**
     * Its SQL has no WHERE clause, so one execution rewrites other_device on every row in the
     * table, whatever the user_id.
     */
    private final SharedSQLiteStatement updateAllOtherDeviceStatement;
    private final SharedSQLiteStatement updateCookieStatement;
    private final SharedSQLiteStatement updateDevicePwdStatement;
    private final SharedSQLiteStatement updateDeviceAddressStatement;
    private final SharedSQLiteStatement updateDeviceNameStatement;
    private final SharedSQLiteStatement updateImgStatement;
    private final SharedSQLiteStatement updateNetNameStatement;
    private final SharedSQLiteStatement updateNetPwdStatement;
    private final SharedSQLiteStatement updateNetStateStatement;
    /**
     * Keyed by device_type and user_id rather than id, so one execution can change many rows at
     * once, or none when nothing matches.
     */
    private final SharedSQLiteStatement updateNetworkByTypeStatement;
    private final SharedSQLiteStatement updateOtherDeviceStatement;
    private final SharedSQLiteStatement updateProjectStatement;
    /**
     * Sets six stream columns in one statement, not only rec_clarity. The bind order that
     * setStreamParam must follow is fixed by the placeholder order in createQuery.
     */
    private final SharedSQLiteStatement updateRecClarityStatement;
    /**
     * Touches only is_rec and is_live. updateRecordTimesStatement sets the same two flags together
     * with both times.
     */
    private final SharedSQLiteStatement updateRecLiveFlagsStatement;
    private final SharedSQLiteStatement updateRecordTimesStatement;
    private final SharedSQLiteStatement updateRunningStatement;
    /**
     * Touches only rec_time and live_time and leaves the is_rec and is_live flags as they were.
     */
    private final SharedSQLiteStatement updateTimesStatement;
    private final SharedSQLiteStatement updateUploadSpeedStatement;
    private final SharedSQLiteStatement updateUploadStateStatement;
    /**
     * Its SQL text matches updateUploadStateStatement exactly, but the two fields are compiled and
     * cached separately. setUploadState and updateUploadState therefore make the same change
     * without sharing a statement.
     */
    private final SharedSQLiteStatement updateUploadStateByIdStatement;
    private final SharedSQLiteStatement updateUploadSwitchStatement;
    private final SharedSQLiteStatement updateWifiIpStatement;

    /**
     * Only builds the statement objects. None of the SQL is compiled here, because each
     * createQuery runs the first time its statement is acquired.
     */
    public DeviceConfigDao_Impl(RoomDatabase db) {
        this.database = db;
        // The anonymous adapter pairs the INSERT text with a bind method. The column list in
        // createQuery and the indexes in bind must stay in step.
        this.insertAdapter = new EntityInsertionAdapter<DeviceConfigBean>(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing row on the primary key
                // or on any unique constraint makes SQLite delete the old row before inserting. A
                // second addDevice with the same key therefore overwrites the first instead of
                // failing. The 32 column names here map to bind indexes 1 to 32 in this exact
                // order.
                return "INSERT OR REPLACE INTO `deviceConfig` (`id`,`user_id`,`sn_code`,`wifi_ip`,`cookie`,`img`,`other_device`,`upload_state`,`upload_switch`,`sdi_code`,`device_name`,`device_pwd`,`net_name`,`net_pwd`,`device_address`,`rec_clarity`,`rec_bit`,`rec_interval`,`live_clarity`,`live_bit`,`project_name`,`project_id`,`placement_name`,`placement_id`,`device_type`,`net_state`,`upload_speed`,`live_time`,`rec_time`,`is_live`,`is_rec`,`is_running`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DeviceConfigBean deviceConfigBean) {
                // Index 1 is the id column. A null id is stored as NULL, and such a row can never
                // be reached later by the id-based updates, because NULL never equals a bound
                // value in SQL.
                if (deviceConfigBean.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceConfigBean.getId());
                }
                // getUserId is bound with no null check, so user_id is always a number in rows
                // written here.
                statement.bindLong(2, deviceConfigBean.getUserId());
                if (deviceConfigBean.getSnCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceConfigBean.getSnCode());
                }
                if (deviceConfigBean.getWifiIp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, deviceConfigBean.getWifiIp());
                }
                if (deviceConfigBean.getCookie() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, deviceConfigBean.getCookie());
                }
                if (deviceConfigBean.getImg() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, deviceConfigBean.getImg());
                }
                // Boolean columns are stored as integers, for example otherDevice true becomes 1
                // and false becomes 0. The readers turn any nonzero value back into true.
                statement.bindLong(7, deviceConfigBean.getOtherDevice() ? 1L : 0L);
                if (deviceConfigBean.getUploadState() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, deviceConfigBean.getUploadState());
                }
                statement.bindLong(9, deviceConfigBean.getUploadSwitch() ? 1L : 0L);
                // sdi_code sits at index 10, between upload_switch and device_name. In the update
                // statement built for setStreamParam it comes fifth.
                statement.bindLong(10, deviceConfigBean.getSdiCode());
                if (deviceConfigBean.getDeviceName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, deviceConfigBean.getDeviceName());
                }
                if (deviceConfigBean.getDevicePwd() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, deviceConfigBean.getDevicePwd());
                }
                if (deviceConfigBean.getNetName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, deviceConfigBean.getNetName());
                }
                if (deviceConfigBean.getNetPwd() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, deviceConfigBean.getNetPwd());
                }
                if (deviceConfigBean.getDeviceAddress() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceConfigBean.getDeviceAddress());
                }
                // Indexes 16 to 20 are rec_clarity, rec_bit, rec_interval, live_clarity and
                // live_bit, in that order, all bound as integers.
                statement.bindLong(16, deviceConfigBean.getRecClarity());
                // The value from getRecBitRate goes into the rec_bit column. The getter and the
                // column are named differently, so match them by index position, not by name.
                statement.bindLong(17, deviceConfigBean.getRecBitRate());
                statement.bindLong(18, deviceConfigBean.getRecInterval());
                statement.bindLong(19, deviceConfigBean.getLiveClarity());
                statement.bindLong(20, deviceConfigBean.getLiveBit());
                if (deviceConfigBean.getProjectName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, deviceConfigBean.getProjectName());
                }
                if (deviceConfigBean.getProjectId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, deviceConfigBean.getProjectId());
                }
                if (deviceConfigBean.getPlacementName() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, deviceConfigBean.getPlacementName());
                }
                if (deviceConfigBean.getPlacementId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, deviceConfigBean.getPlacementId());
                }
                if (deviceConfigBean.getDeviceType() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, deviceConfigBean.getDeviceType());
                }
                if (deviceConfigBean.getNetState() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, deviceConfigBean.getNetState());
                }
                // upload_speed is bound here as a String from getUploadSpeed, while setUploadSpeed
                // writes it as an integer. Readers always fetch it with getString.
                if (deviceConfigBean.getUploadSpeed() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, deviceConfigBean.getUploadSpeed());
                }
                // live_time at 28 comes before rec_time at 29 in this insert. The update
                // statements list rec_time first, so check each SQL string before reordering
                // binds.
                statement.bindLong(28, deviceConfigBean.getLiveTime());
                statement.bindLong(29, deviceConfigBean.getRecTime());
                // Indexes 30 to 32 are is_live, is_rec and is_running. Here live comes before rec,
                // the reverse of the order in updateRecordTimesStatement and
                // updateRecLiveFlagsStatement.
                statement.bindLong(30, deviceConfigBean.isLive() ? 1L : 0L);
                statement.bindLong(31, deviceConfigBean.isRec() ? 1L : 0L);
                statement.bindLong(32, deviceConfigBean.isRunning() ? 1L : 0L);
            }
        };
        // Each update statement below uses placeholder 1 for the new value and the last
        // placeholder for the row key. The matching method binds in exactly that order.
        this.updateCookieStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder 1 is the cookie text and 2 is the row id. getCookie reads the same
                // column back.
                return "update deviceConfig set cookie=? where id=?";
            }
        };
        // Writes net_state for one id. getNetState reads it back, with null for a missing row.
        this.updateNetStateStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set net_state=? where id=?";
            }
        };
        // Updates wifi_ip for one row only. setDeviceInfo can also rewrite wifi_ip for every row
        // of a device type.
        this.updateWifiIpStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set wifi_ip=? where id=?";
            }
        };
        // upload_switch gets 1 or 0 from setUploadSwitch, and getUploadSwitch reads any nonzero
        // value as true.
        this.updateUploadSwitchStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set upload_switch=? where id=?";
            }
        };
        // is_running is a flag column written as 1 or 0 from setRunning's boolean.
        this.updateRunningStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set is_running=? where id=?";
            }
        };
        this.updateImgStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The spaces around the placeholders make no difference to SQLite. Placeholder 1
                // is still img and 2 is still id.
                return "update deviceConfig set img= ? where id= ?";
            }
        };
        // other_device for a single id. updateAllOtherDeviceStatement below sets the same column
        // without any filter.
        this.updateOtherDeviceStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set other_device=? where id=?";
            }
        };
        this.updateUploadStateStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Shared by no other method: only setUploadState acquires this field, even though
                // updateUploadStateByIdStatement holds the same text.
                return "update deviceConfig set upload_state=? where id=?";
            }
        };
        // setUploadSpeed binds an int here through bindLong. The value is stored as a number even
        // though the insert path stores this column as a String.
        this.updateUploadSpeedStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set upload_speed=? where id=?";
            }
        };
        this.updateAllOtherDeviceStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A single placeholder and no WHERE clause, so setOtherDeviceOfAll binds only
                // index 1.
                return "update deviceConfig set other_device=?";
            }
        };
        this.updateUploadStateByIdStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set upload_state=? where id=?";
            }
        };
        // device_name for one id. Renaming a device changes only this column and leaves the rest
        // of the row as it is.
        this.updateDeviceNameStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "update deviceConfig set device_name=? where id=?";
            }
        };
        this.updateRecClarityStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Seven placeholders: 1 rec_clarity, 2 rec_bit, 3 live_clarity, 4 live_bit, 5
                // sdi_code, 6 rec_interval, 7 id. Changing this order means changing
                // setStreamParam's binds too.
                return "update deviceConfig set rec_clarity=?, rec_bit=?,live_clarity=?,live_bit=?,sdi_code=? ,rec_interval=? where id=?";
            }
        };
        this.updateDevicePwdStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // device_pwd for one id. getDevicePwd reads the stored text back unchanged.
                return "update deviceConfig set device_pwd=? where id=?";
            }
        };
        this.updateRecordTimesStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Five placeholders: is_rec, is_live, rec_time, live_time, then id. Both flags and
                // both times change together in one statement.
                return "update deviceConfig set is_rec=?,is_live=?,rec_time=?,live_time=? where id=?";
            }
        };
        this.updateNetNameStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // net_name for one id. setDeviceInfo writes the same column for a whole device
                // type.
                return "update deviceConfig set net_name=? where id=?";
            }
        };
        this.updateNetPwdStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // net_pwd for one id. setDeviceInfo writes the same column for a whole device
                // type.
                return "update deviceConfig set net_pwd=? where id=?";
            }
        };
        this.updateDeviceAddressStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // device_address for one id. setDeviceInfo writes the same column for a whole
                // device type.
                return "update deviceConfig set device_address=? where id=?";
            }
        };
        this.updateRecLiveFlagsStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Three placeholders, is_rec then is_live then id. A NULL bound by setRecLiveState
                // is stored as NULL, not as 0.
                return "update deviceConfig set is_rec=? ,is_live=? where id=?";
            }
        };
        this.updateTimesStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // rec_time is placeholder 1 and live_time is placeholder 2. setRecLiveTime(long,
                // long, String) passes them in that same order.
                return "update deviceConfig set rec_time=? ,live_time=? where id=?";
            }
        };
        this.updateNetworkByTypeStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Six placeholders: wifi_ip, net_name, net_pwd and device_address to set, then
                // device_type and user_id to match. Every row of that type for that user gets the
                // same four values.
                return "update deviceConfig set wifi_ip=?, net_name=? , net_pwd=? ,device_address=?  where device_type=?  and user_id=?";
            }
        };
        this.updateProjectStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Four project and placement columns plus id as placeholder 5. The trailing space
                // changes nothing.
                return "update deviceConfig set project_name=? ,project_id=?, placement_name=?, placement_id=? where id=? ";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes at most the rows whose id equals the bound value. A NULL id removes
                // nothing.
                return "delete from deviceConfig where id=?";
            }
        };
        this.deleteBySnCodeStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder 1 is user_id and 2 is sn_code. delDevice binds them in
                // that order even though its parameters come in the opposite order.
                return "delete from deviceConfig where user_id=? and sn_code=?";
            }
        };
        this.deleteByOtherDeviceStatement = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholders are user_id, other_device as 1 or 0, then device_type, matching the
                // order that delDeviceByType binds them.
                return "delete from deviceConfig where user_id=? and other_device=? and device_type=?";
            }
        };
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void addDevice(DeviceConfigBean deviceConfigBean) {
        // Room's check that fails fast when a suspending (coroutine) transaction is active on
        // another context, rather than letting this blocking call run outside it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // OR REPLACE in the adapter's SQL means an existing row with the same key is replaced,
            // not kept.
            insertAdapter.insert(deviceConfigBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setCookie(String cookie, String id) {
        this.database.assertNotSuspendingTransaction();
        // Takes the cached statement if it is free. The release in finally below hands it back.
        SupportSQLiteStatement statement = updateCookieStatement.acquire();
        // bindString does not accept null, so each String argument goes through this branch. A
        // null cookie clears the column to NULL.
        if (cookie == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cookie);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        // Binding happens before the transaction starts, so the transaction covers only the
        // execution of the statement.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction in the same finally block, so the statement is
            // freed even when the update throws.
            updateCookieStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setNetState(String netState, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateNetStateStatement.acquire();
        if (netState == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, netState);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateNetStateStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setWifiIp(String wifiIp, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateWifiIpStatement.acquire();
        if (wifiIp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, wifiIp);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateWifiIpStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setUploadSwitch(boolean uploadSwitch, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateUploadSwitchStatement.acquire();
        statement.bindLong(1, uploadSwitch ? 1L : 0L);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateUploadSwitchStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setRunning(boolean running, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateRunningStatement.acquire();
        statement.bindLong(1, running ? 1L : 0L);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateRunningStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setImg(String img, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateImgStatement.acquire();
        if (img == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, img);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateImgStatement.release(statement);
        }
    }

    /**
     * Writes other_device as 1 or 0 for the row with this id. setOtherDeviceOfAll sets the same
     * column on every row.
     */
    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setOtherDevice(boolean otherDevice, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateOtherDeviceStatement.acquire();
        // true binds 1 and false binds 0, which getOtherDevice later maps back to Boolean.TRUE or
        // Boolean.FALSE.
        statement.bindLong(1, otherDevice ? 1L : 0L);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateOtherDeviceStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setUploadState(String uploadState, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateUploadStateStatement.acquire();
        if (uploadState == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uploadState);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateUploadStateStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setUploadSpeed(int uploadSpeed, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateUploadSpeedStatement.acquire();
        statement.bindLong(1, uploadSpeed);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateUploadSpeedStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setOtherDeviceOfAll(boolean otherDevice) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateAllOtherDeviceStatement.acquire();
        // The only placeholder is the flag, so there is no id to bind and no null branch.
        statement.bindLong(1, otherDevice ? 1L : 0L);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateAllOtherDeviceStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void updateUploadState(String uploadState, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateUploadStateByIdStatement.acquire();
        if (uploadState == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uploadState);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateUploadStateByIdStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setDeviceName(String deviceName, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateDeviceNameStatement.acquire();
        if (deviceName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceName);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateDeviceNameStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setStreamParam(int recClarity, int recBit, int liveClarity, int liveBit, int recInterval, int sdiCode, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateRecClarityStatement.acquire();
        statement.bindLong(1, recClarity);
        statement.bindLong(2, recBit);
        statement.bindLong(3, liveClarity);
        statement.bindLong(4, liveBit);
        // sdi_code comes before rec_interval in the query, unlike the parameter order
        statement.bindLong(5, sdiCode);
        statement.bindLong(6, recInterval);
        if (id == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateRecClarityStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setDevicePwd(String devicePwd, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateDevicePwdStatement.acquire();
        if (devicePwd == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, devicePwd);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateDevicePwdStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setRecLiveTime(boolean rec, boolean live, long recTime, long liveTime, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateRecordTimesStatement.acquire();
        // rec comes first here and live second, the reverse of the insert's column order. The
        // indexes follow updateRecordTimesStatement.
        statement.bindLong(1, rec ? 1L : 0L);
        statement.bindLong(2, live ? 1L : 0L);
        statement.bindLong(3, recTime);
        statement.bindLong(4, liveTime);
        if (id == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateRecordTimesStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setNetName(String netName, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateNetNameStatement.acquire();
        if (netName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, netName);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateNetNameStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setNetPwd(String netPwd, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateNetPwdStatement.acquire();
        if (netPwd == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, netPwd);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateNetPwdStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setDeviceAddress(String deviceAddress, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateDeviceAddressStatement.acquire();
        if (deviceAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceAddress);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateDeviceAddressStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setRecLiveState(Boolean rec, Boolean live, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateRecLiveFlagsStatement.acquire();
        Integer liveValue = null;
        // Converts rec to 1 or 0 when present. For example, Boolean.TRUE gives 1 and null stays
        // null, so index 1 gets NULL.
        Integer recValue = rec == null ? null : Integer.valueOf(rec.booleanValue() ? 1 : 0);
        if (recValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, recValue.intValue());
        }
        // Same conversion for live. With live null, liveValue keeps its initial null and index 2
        // is bound to NULL.
        if (live != null) {
            liveValue = Integer.valueOf(live.booleanValue() ? 1 : 0);
        }
        if (liveValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, liveValue.intValue());
        }
        if (id == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateRecLiveFlagsStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setRecLiveTime(long recTime, long liveTime, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateTimesStatement.acquire();
        statement.bindLong(1, recTime);
        statement.bindLong(2, liveTime);
        if (id == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateTimesStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setDeviceInfo(String wifiIp, String netName, String netPwd, String deviceAddress, int userId, String deviceType) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateNetworkByTypeStatement.acquire();
        if (wifiIp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, wifiIp);
        }
        if (netName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, netName);
        }
        if (netPwd == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, netPwd);
        }
        if (deviceAddress == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, deviceAddress);
        }
        // deviceType is bound to placeholder 5 and userId to 6, the reverse of their order in the
        // parameter list. A null deviceType matches no row, so nothing changes.
        if (deviceType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, deviceType);
        }
        // userId is primitive, so it is always bound as a number.
        statement.bindLong(6, userId);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateNetworkByTypeStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void setUploadPos(String projectName, String projectId, String placementName, String placementId, String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateProjectStatement.acquire();
        if (projectName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, projectName);
        }
        if (projectId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, projectId);
        }
        if (placementName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, placementName);
        }
        if (placementId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, placementId);
        }
        if (id == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateProjectStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void delDeviceById(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteByIdStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void delDevice(String snCode, int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteBySnCodeStatement.acquire();
        statement.bindLong(1, userId);
        if (snCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, snCode);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteBySnCodeStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public void delDeviceByType(int userId, boolean otherDevice, String deviceType) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByOtherDeviceStatement.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, otherDevice ? 1L : 0L);
        if (deviceType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, deviceType);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteByOtherDeviceStatement.release(statement);
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public List<DeviceConfigBean> getAllDevices(int userId) {
        // Borrows a pooled query object sized for one argument. query.release in finally returns
        // it to the pool, so it must not be used after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from deviceConfig where user_id= ?", 1);
        query.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, so the returned cursor is read
        // directly and must be closed, which the finally block does.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<DeviceConfigBean> devices;
        try {
            // Each index lookup throws when the column is missing from the result, so a schema
            // without one of these 32 columns fails here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int snCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn_code");
            int wifiIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ip");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int otherDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other_device");
            int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_state");
            int uploadSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_switch");
            int sdiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdi_code");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int devicePwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_pwd");
            int netNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_name");
            int netPwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_pwd");
            int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_address");
            int recClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_clarity");
            int recBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_bit");
            int recIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_interval");
            int liveClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_clarity");
            int liveBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_bit");
            int projectNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_name");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
            int placementNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_name");
            int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int netStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_state");
            int uploadSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_speed");
            int liveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_time");
            int recTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_time");
            int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_live");
            int isRecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_rec");
            int isRunningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_running");
            // The list is sized from the cursor's row count, so it does not have to grow while
            // rows are added.
            devices = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The argument order follows the table's column order. The same 32-argument
                // mapping is repeated in getDeviceById, getDeviceConfig, getDeviceListByPlacement,
                // getDeviceList and getDevice, so a column change must be made in all of them and
                // in the insert. Numeric and flag columns that hold NULL come back as 0 or false
                // through getInt and getLong.
                devices.add(new DeviceConfigBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.isNull(snCodeIndex) ? null : cursor.getString(snCodeIndex), cursor.isNull(wifiIpIndex) ? null : cursor.getString(wifiIpIndex), cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex), cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex), cursor.getInt(otherDeviceIndex) != 0, cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex), cursor.getInt(uploadSwitchIndex) != 0, cursor.getInt(sdiCodeIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(devicePwdIndex) ? null : cursor.getString(devicePwdIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(netPwdIndex) ? null : cursor.getString(netPwdIndex), cursor.isNull(deviceAddressIndex) ? null : cursor.getString(deviceAddressIndex), cursor.getInt(recClarityIndex), cursor.getInt(recBitIndex), cursor.getInt(recIntervalIndex), cursor.getInt(liveClarityIndex), cursor.getInt(liveBitIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(placementNameIndex) ? null : cursor.getString(placementNameIndex), cursor.isNull(placementIdIndex) ? null : cursor.getString(placementIdIndex), cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex), cursor.isNull(netStateIndex) ? null : cursor.getString(netStateIndex), cursor.isNull(uploadSpeedIndex) ? null : cursor.getString(uploadSpeedIndex), cursor.getLong(liveTimeIndex), cursor.getLong(recTimeIndex), cursor.getInt(isLiveIndex) != 0, cursor.getInt(isRecIndex) != 0, cursor.getInt(isRunningIndex) != 0));
            }
        } finally {
            // Closing the cursor before releasing the query means the pooled query is not reused
            // while this cursor still holds it.
            cursor.close();
            query.release();
        }
        return devices;
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public DeviceConfigBean getDeviceById(String id) {
        DeviceConfigBean deviceConfigBean;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int snCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn_code");
            int wifiIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ip");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int otherDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other_device");
            int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_state");
            int uploadSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_switch");
            int sdiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdi_code");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int devicePwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_pwd");
            int netNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_name");
            int netPwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_pwd");
            int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_address");
            int recClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_clarity");
            int recBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_bit");
            int recIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_interval");
            int liveClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_clarity");
            int liveBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_bit");
            int projectNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_name");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
            int placementNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_name");
            int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int netStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_state");
            int uploadSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_speed");
            int liveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_time");
            int recTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_time");
            int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_live");
            int isRecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_rec");
            int isRunningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_running");
            // Only the first row is read. If several rows shared the id, the rest would be
            // ignored.
            if (cursor.moveToFirst()) {
                deviceConfigBean = new DeviceConfigBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.isNull(snCodeIndex) ? null : cursor.getString(snCodeIndex), cursor.isNull(wifiIpIndex) ? null : cursor.getString(wifiIpIndex), cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex), cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex), cursor.getInt(otherDeviceIndex) != 0, cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex), cursor.getInt(uploadSwitchIndex) != 0, cursor.getInt(sdiCodeIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(devicePwdIndex) ? null : cursor.getString(devicePwdIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(netPwdIndex) ? null : cursor.getString(netPwdIndex), cursor.isNull(deviceAddressIndex) ? null : cursor.getString(deviceAddressIndex), cursor.getInt(recClarityIndex), cursor.getInt(recBitIndex), cursor.getInt(recIntervalIndex), cursor.getInt(liveClarityIndex), cursor.getInt(liveBitIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(placementNameIndex) ? null : cursor.getString(placementNameIndex), cursor.isNull(placementIdIndex) ? null : cursor.getString(placementIdIndex), cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex), cursor.isNull(netStateIndex) ? null : cursor.getString(netStateIndex), cursor.isNull(uploadSpeedIndex) ? null : cursor.getString(uploadSpeedIndex), cursor.getLong(liveTimeIndex), cursor.getLong(recTimeIndex), cursor.getInt(isLiveIndex) != 0, cursor.getInt(isRecIndex) != 0, cursor.getInt(isRunningIndex) != 0);
            } else {
                deviceConfigBean = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return deviceConfigBean;
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public int getDeviceCount(int userId, String deviceType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from deviceConfig where user_id= ? and device_type= ?", 2);
        query.bindLong(1, userId);
        if (deviceType == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, deviceType);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // count(*) always gives exactly one row, so the 0 fallback is reached only if the
            // cursor has no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public DeviceConfigBean getDeviceConfig(int userId, String id) {
        DeviceConfigBean deviceConfigBean;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from deviceConfig where user_id= ? and id= ?", 2);
        query.bindLong(1, userId);
        if (id == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int snCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn_code");
            int wifiIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ip");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int otherDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other_device");
            int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_state");
            int uploadSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_switch");
            int sdiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdi_code");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int devicePwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_pwd");
            int netNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_name");
            int netPwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_pwd");
            int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_address");
            int recClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_clarity");
            int recBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_bit");
            int recIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_interval");
            int liveClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_clarity");
            int liveBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_bit");
            int projectNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_name");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
            int placementNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_name");
            int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int netStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_state");
            int uploadSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_speed");
            int liveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_time");
            int recTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_time");
            int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_live");
            int isRecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_rec");
            int isRunningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_running");
            // Only the first matching row is mapped; null results when no row has this user and
            // id.
            if (cursor.moveToFirst()) {
                deviceConfigBean = new DeviceConfigBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.isNull(snCodeIndex) ? null : cursor.getString(snCodeIndex), cursor.isNull(wifiIpIndex) ? null : cursor.getString(wifiIpIndex), cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex), cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex), cursor.getInt(otherDeviceIndex) != 0, cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex), cursor.getInt(uploadSwitchIndex) != 0, cursor.getInt(sdiCodeIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(devicePwdIndex) ? null : cursor.getString(devicePwdIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(netPwdIndex) ? null : cursor.getString(netPwdIndex), cursor.isNull(deviceAddressIndex) ? null : cursor.getString(deviceAddressIndex), cursor.getInt(recClarityIndex), cursor.getInt(recBitIndex), cursor.getInt(recIntervalIndex), cursor.getInt(liveClarityIndex), cursor.getInt(liveBitIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(placementNameIndex) ? null : cursor.getString(placementNameIndex), cursor.isNull(placementIdIndex) ? null : cursor.getString(placementIdIndex), cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex), cursor.isNull(netStateIndex) ? null : cursor.getString(netStateIndex), cursor.isNull(uploadSpeedIndex) ? null : cursor.getString(uploadSpeedIndex), cursor.getLong(liveTimeIndex), cursor.getLong(recTimeIndex), cursor.getInt(isLiveIndex) != 0, cursor.getInt(isRecIndex) != 0, cursor.getInt(isRunningIndex) != 0);
            } else {
                deviceConfigBean = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return deviceConfigBean;
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public List<DeviceConfigBean> getDeviceListByPlacement(String placementId, int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from deviceConfig where placement_id=? and user_id=?", 2);
        if (placementId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, placementId);
        }
        query.bindLong(2, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<DeviceConfigBean> devices;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int snCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn_code");
            int wifiIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ip");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int otherDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other_device");
            int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_state");
            int uploadSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_switch");
            int sdiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdi_code");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int devicePwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_pwd");
            int netNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_name");
            int netPwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_pwd");
            int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_address");
            int recClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_clarity");
            int recBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_bit");
            int recIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_interval");
            int liveClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_clarity");
            int liveBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_bit");
            int projectNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_name");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
            int placementNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_name");
            int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int netStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_state");
            int uploadSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_speed");
            int liveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_time");
            int recTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_time");
            int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_live");
            int isRecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_rec");
            int isRunningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_running");
            // The list is sized from the row count before the loop. With no matching rows it stays
            // empty and is returned as is.
            devices = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                devices.add(new DeviceConfigBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.isNull(snCodeIndex) ? null : cursor.getString(snCodeIndex), cursor.isNull(wifiIpIndex) ? null : cursor.getString(wifiIpIndex), cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex), cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex), cursor.getInt(otherDeviceIndex) != 0, cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex), cursor.getInt(uploadSwitchIndex) != 0, cursor.getInt(sdiCodeIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(devicePwdIndex) ? null : cursor.getString(devicePwdIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(netPwdIndex) ? null : cursor.getString(netPwdIndex), cursor.isNull(deviceAddressIndex) ? null : cursor.getString(deviceAddressIndex), cursor.getInt(recClarityIndex), cursor.getInt(recBitIndex), cursor.getInt(recIntervalIndex), cursor.getInt(liveClarityIndex), cursor.getInt(liveBitIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(placementNameIndex) ? null : cursor.getString(placementNameIndex), cursor.isNull(placementIdIndex) ? null : cursor.getString(placementIdIndex), cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex), cursor.isNull(netStateIndex) ? null : cursor.getString(netStateIndex), cursor.isNull(uploadSpeedIndex) ? null : cursor.getString(uploadSpeedIndex), cursor.getLong(liveTimeIndex), cursor.getLong(recTimeIndex), cursor.getInt(isLiveIndex) != 0, cursor.getInt(isRecIndex) != 0, cursor.getInt(isRunningIndex) != 0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return devices;
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public List<DeviceConfigBean> getDeviceList(int userId, String deviceType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from deviceConfig where device_type= ? and user_id=?", 2);
        if (deviceType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceType);
        }
        query.bindLong(2, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<DeviceConfigBean> devices;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int snCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn_code");
            int wifiIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ip");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int otherDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other_device");
            int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_state");
            int uploadSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_switch");
            int sdiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdi_code");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int devicePwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_pwd");
            int netNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_name");
            int netPwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_pwd");
            int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_address");
            int recClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_clarity");
            int recBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_bit");
            int recIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_interval");
            int liveClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_clarity");
            int liveBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_bit");
            int projectNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_name");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
            int placementNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_name");
            int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int netStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_state");
            int uploadSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_speed");
            int liveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_time");
            int recTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_time");
            int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_live");
            int isRecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_rec");
            int isRunningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_running");
            // The list is sized from the row count before the loop. With no matching rows it stays
            // empty and is returned as is.
            devices = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                devices.add(new DeviceConfigBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.isNull(snCodeIndex) ? null : cursor.getString(snCodeIndex), cursor.isNull(wifiIpIndex) ? null : cursor.getString(wifiIpIndex), cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex), cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex), cursor.getInt(otherDeviceIndex) != 0, cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex), cursor.getInt(uploadSwitchIndex) != 0, cursor.getInt(sdiCodeIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(devicePwdIndex) ? null : cursor.getString(devicePwdIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(netPwdIndex) ? null : cursor.getString(netPwdIndex), cursor.isNull(deviceAddressIndex) ? null : cursor.getString(deviceAddressIndex), cursor.getInt(recClarityIndex), cursor.getInt(recBitIndex), cursor.getInt(recIntervalIndex), cursor.getInt(liveClarityIndex), cursor.getInt(liveBitIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(placementNameIndex) ? null : cursor.getString(placementNameIndex), cursor.isNull(placementIdIndex) ? null : cursor.getString(placementIdIndex), cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex), cursor.isNull(netStateIndex) ? null : cursor.getString(netStateIndex), cursor.isNull(uploadSpeedIndex) ? null : cursor.getString(uploadSpeedIndex), cursor.getLong(liveTimeIndex), cursor.getLong(recTimeIndex), cursor.getInt(isLiveIndex) != 0, cursor.getInt(isRecIndex) != 0, cursor.getInt(isRunningIndex) != 0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return devices;
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public DeviceConfigBean getDevice(String snCode, String placementId, int userId) {
        DeviceConfigBean deviceConfigBean;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from deviceConfig where user_id= ? and sn_code=? and placement_id= ?", 3);
        query.bindLong(1, userId);
        if (snCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, snCode);
        }
        if (placementId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, placementId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int snCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn_code");
            int wifiIpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ip");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int otherDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other_device");
            int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_state");
            int uploadSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_switch");
            int sdiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdi_code");
            int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int devicePwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_pwd");
            int netNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_name");
            int netPwdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_pwd");
            int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_address");
            int recClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_clarity");
            int recBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_bit");
            int recIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_interval");
            int liveClarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_clarity");
            int liveBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_bit");
            int projectNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_name");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
            int placementNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_name");
            int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int netStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "net_state");
            int uploadSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_speed");
            int liveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "live_time");
            int recTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rec_time");
            int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_live");
            int isRecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_rec");
            int isRunningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_running");
            // Returns null when no row matches, and also when snCode or placementId is null.
            if (cursor.moveToFirst()) {
                deviceConfigBean = new DeviceConfigBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.isNull(snCodeIndex) ? null : cursor.getString(snCodeIndex), cursor.isNull(wifiIpIndex) ? null : cursor.getString(wifiIpIndex), cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex), cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex), cursor.getInt(otherDeviceIndex) != 0, cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex), cursor.getInt(uploadSwitchIndex) != 0, cursor.getInt(sdiCodeIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(devicePwdIndex) ? null : cursor.getString(devicePwdIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(netPwdIndex) ? null : cursor.getString(netPwdIndex), cursor.isNull(deviceAddressIndex) ? null : cursor.getString(deviceAddressIndex), cursor.getInt(recClarityIndex), cursor.getInt(recBitIndex), cursor.getInt(recIntervalIndex), cursor.getInt(liveClarityIndex), cursor.getInt(liveBitIndex), cursor.isNull(projectNameIndex) ? null : cursor.getString(projectNameIndex), cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex), cursor.isNull(placementNameIndex) ? null : cursor.getString(placementNameIndex), cursor.isNull(placementIdIndex) ? null : cursor.getString(placementIdIndex), cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex), cursor.isNull(netStateIndex) ? null : cursor.getString(netStateIndex), cursor.isNull(uploadSpeedIndex) ? null : cursor.getString(uploadSpeedIndex), cursor.getLong(liveTimeIndex), cursor.getLong(recTimeIndex), cursor.getInt(isLiveIndex) != 0, cursor.getInt(isRecIndex) != 0, cursor.getInt(isRunningIndex) != 0);
            } else {
                deviceConfigBean = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return deviceConfigBean;
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public boolean getUploadSwitch(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select upload_switch from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        // The default stays false unless a row is found.
        boolean uploadSwitch = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // Any nonzero value counts as on, for example 1 gives true. A NULL value reads
                // through getInt as 0, so it gives false.
                uploadSwitch = cursor.getInt(0) != 0;
            }
            return uploadSwitch;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public String getWifiIp(String id) {
        String result;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select wifi_ip from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // isNull is checked before getString, so a NULL column yields Java null.
                if (!cursor.isNull(0)) {
                    result = cursor.getString(0);
                    return result;
                }
            }
            // This point is reached when there is no row or the value is NULL; both give null.
            result = null;
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public String getCookie(String id) {
        String result;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select cookie from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = cursor.getString(0);
                    return result;
                }
            }
            result = null;
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public String getNetState(String id) {
        String result;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select net_state from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = cursor.getString(0);
                    return result;
                }
            }
            result = null;
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public String getDevicePwd(String id) {
        String result;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select device_pwd from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = cursor.getString(0);
                    return result;
                }
            }
            result = null;
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Three outcomes: true or false from the stored flag, and null when the row is missing or the
     * column is NULL. This differs from getUploadSwitch, which collapses the missing case into
     * false.
     */
    @Override // com.zenlavo.nbox.dao.DeviceConfigDao
    public Boolean getOtherDevice(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select other_device from deviceConfig where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            Boolean otherDevice = null;
            if (cursor.moveToFirst()) {
                // The column is boxed first so a NULL stays distinguishable from a stored 0, which
                // getInt alone would report as 0.
                Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (value != null) {
                    // For example, a stored 0 gives FALSE and a stored 1, or any other nonzero
                    // value, gives TRUE.
                    if (value.intValue() == 0) {
                        otherDevice = false;
                    } else {
                        otherDevice = true;
                    }
                }
            }
            return otherDevice;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections.emptyList, so a caller that tries
     * to add to it gets an UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
