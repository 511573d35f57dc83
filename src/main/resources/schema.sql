create table if not exists correlation (
    id bigint auto_increment primary key,
    version bigint not null,
    class varchar(255) not null,
    url varchar(255) not null,
    user_id varchar(255),
    date_created timestamp,
    last_updated timestamp,
    "VALUE" real,
    tag varchar(255),
    text varchar(255)
);
